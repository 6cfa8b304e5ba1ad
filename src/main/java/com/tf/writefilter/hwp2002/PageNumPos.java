/*
 * Holds a page-number-position control record. readChild runs the base class pass first, then
 * reads or writes a flags value and four characters when the control header is being processed,
 * and logs the result only after a read. The number format and draw position are bit fields inside
 * that flags value. toXmlModel turns them, plus the prefix and suffix characters, into section
 * page-number settings, so it is only meaningful after a read has filled these fields.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.FilterDebug;
import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.PageNumberFormat;
import com.tf.writefilter.xmlmodel.w.SectionProperties;

/**
 * <p>Title: PageNumPos</p>
 * <p>Description: Record class of the page number position (pageNumPos) </p>
 */
public class PageNumPos extends ControlBase 
{   
    /*********************************FIELD*********************************/
    public static PageNumPosInfo descriptor = null;
    /**
     * 레코드 구분. {@value}
     * @see #descriptor
     */
    public static final int RECORD_CODE = 123;

	@Override
	public ElementBase getInfo() {
		// Returns null until initDescriptor has run, because the static descriptor starts out
		// null.
		return descriptor;
	}

	public static ControlBase create() { return new PageNumPos(); }

	static InfoWrapper template = null;

    /**
     * Initializes the descriptor and its template wrapper.
     */
    public static void initDescriptor() {
        descriptor = new PageNumPosInfo();
        descriptor.ctrlChar = '\u0015';
        descriptor.ctrlId = Constants.PAGE_NUM_POS;
        descriptor.size = RECORD_CODE;
        descriptor.parent = null;
        descriptor.flags = 0;

    	// The wrapper is built around the descriptor just configured; calling initDescriptor again
    	// replaces both static objects.
    	template = new InfoWrapper(descriptor);
    }
    /*********************************FIELD*********************************/

    /*********************************SERIALIZE*********************************/
	@Override
	public void readChild(RecordStream recStream, boolean ctrlHeader) throws IOException, XmlModelException {
		// The push and pop nest the base class's debug output one level deeper than this record's
		// own output.
		DebugUtil.push();
        super.readChild(recStream, ctrlHeader);
        DebugUtil.pop();
        // These fields exist only in the control-header pass; the child pass (ctrlHeader false)
        // adds nothing beyond the base class. The write order and the read order must stay
        // identical (flags, user, prefix, suffix, side), or every later field shifts.
        if (ctrlHeader) {
			if (recStream.isWriting()) {
				recStream.writeLong(this.flags);
				recStream.writeWord(this.userChar);
				recStream.writeWord(this.prefixChar);
				recStream.writeWord(this.suffixChar);
				recStream.writeWord(this.sideChar);
			} else {
				this.flags = recStream.readLong();
				// Each word is narrowed to a char, so only its low 16 bits are kept.
				this.userChar = (char) recStream.readWord();
				this.prefixChar = (char) recStream.readWord();
				this.suffixChar = (char) recStream.readWord();
				this.sideChar = (char) recStream.readWord();
			}
		}
        // Logging is skipped on write, because the fields were set by the caller and not taken
        // from the stream.
        if(!recStream.isWriting()) logState(ctrlHeader);
	}

    @Override
    void logState(boolean ctrlHeader) {
    	if(DebugUtil.DUMP) {
    		super.logState(ctrlHeader);

        	if( ctrlHeader ) {
        		DebugUtil.indent(1, "[PageNumPos]");
        		DebugUtil.print(0, "<PAGENUMPOS> NumFormat="+ Long.toString(getNumFormat())
        				+", DrawPos="+ Long.toString(getDrawPos()) +
        				", UserChar=0x"+ Long.toHexString(getUserChar()) +
        				", PrefixChar=0x"+ Long.toHexString(getPrefixChar()) +
        				", SuffixChar=0x"+ Long.toHexString(getSuffixChar()) +
        				", SideChar=0x"+ Long.toHexString(getSideChar()) +"\r\n");
           		DebugUtil.indent(-1);
        	}
    	}
    	return;
    }
    /*********************************SERIALIZE*********************************/

	/*********************************FIELD-ACCESSOR*********************************/
	public final static int NUM_FORMAT_SIZE = 8;
    public final static int NUM_FORMAT_OFFSET = 0;
    public final static int DRAW_POS_SIZE = 4;
    /**
     * The draw position starts right after the 8 number-format bits, so it occupies bits 8 to 11
     * and the number format occupies bits 0 to 7.
     */
    public final static int DRAW_POS_OFFSET = NUM_FORMAT_SIZE;
    
    private long flags;
    private char userChar;
    private char prefixChar;
    private char suffixChar;
    private char sideChar;
    
	/* *****************************
	 *			Field				*
	 *******************************/
    public final long getNumFormat() {
        return BitUtil.getBits(flags, NUM_FORMAT_OFFSET, NUM_FORMAT_SIZE);
    }
    public final void setNumFormat(long value) {
        // The value is narrowed to int before it is stored; only the low NUM_FORMAT_SIZE bits fit
        // the field.
        this.flags = BitUtil.setBits(flags, NUM_FORMAT_OFFSET, NUM_FORMAT_SIZE, (int) value);
    }
    
    public final long getDrawPos() {
        return BitUtil.getBits(flags, DRAW_POS_OFFSET, DRAW_POS_SIZE);
    }
    public final void setDrawPos(long value) {
        this.flags = BitUtil.setBits(flags, DRAW_POS_OFFSET, DRAW_POS_SIZE, (int) value);
    }
    public final char getUserChar() {
        return this.userChar;
    }
    public final void setUserChar(char value) {
        this.userChar = value;
    }
    public final char getPrefixChar() {
        return this.prefixChar;
    }
    public final void setPrefixChar(char value) {
        this.prefixChar = value;
    }
    public final char getSuffixChar() {
        return this.suffixChar;
    }
    public final void setSuffixChar(char value) {
        this.suffixChar = value;
    }
    public final char getSideChar() {
        return this.sideChar;
    }
    public final void setSideChar(char value) {
        this.sideChar = value;
    }
	/*********************************FIELD-ACCESSOR*********************************/    
    public void toXmlModel(HwpDocumentReader reader, SectionProperties sectionProperties) {
    	// Draw positions 1 to 10 each map to one pair. The first argument is 0 for positions 1, 2,
    	// 3, 7 and 9, and 1 for positions 4, 5, 6, 8 and 10. Position 0 or any value above 10
    	// leaves the section's page-number position untouched.
    	switch((int) getDrawPos()) {
    	case 1:
    		sectionProperties.setPageNumberPosition(0, 0);
    		break;
    	case 2:
    		sectionProperties.setPageNumberPosition(0, 1);
    		break;
    	case 3:
    		sectionProperties.setPageNumberPosition(0, 2);
    		break;
    	case 4:
    		sectionProperties.setPageNumberPosition(1,0);
    		break;
    	case 5:
    		sectionProperties.setPageNumberPosition(1,1);
    		break;
    	case 6:
    		sectionProperties.setPageNumberPosition(1,2);
    		break;
    	case 7:
    		sectionProperties.setPageNumberPosition(0,4);
    		break;
    	case 8:
    		sectionProperties.setPageNumberPosition(1,4);
    		break;
    	case 9:			 
    		sectionProperties.setPageNumberPosition(0,3);
    		break;
    	case 10:
    		sectionProperties.setPageNumberPosition(1,3);
    		break;
    	}
    	
    	// format stays null for codes 128, 129 and any unlisted code, so the test at the end keeps
    	// the section's existing format in those cases.
    	PageNumberFormat format = null;
    	switch ((int) getNumFormat()) {
		case 0:
			// Number format 0 between '-' prefix and suffix characters maps to a different target format than
			// plain format 0. The break inside the if keeps the plain mapping from overwriting it.
			if(getPrefixChar() == '-' && getSuffixChar() == '-') {
				format = new PageNumberFormat();
				format.setNumberFormat(57);
				break;
			}
			format = new PageNumberFormat();
			format.setNumberFormat(0);
			break;
		case 1:
			format = new PageNumberFormat();
			format.setNumberFormat(18);
			break;
		case 2:
			format = new PageNumberFormat();
			format.setNumberFormat(1);
			break;
		case 3:
			format = new PageNumberFormat();
			format.setNumberFormat(2);
			break;
		// Several source codes share one target: 4 and 6 both give 3, 5 and 7 give 4, 8 and 9 give
		// 24, 10 and 11 give 25, 13 and 14 give 39.
		case 4:
		case 6:
			format = new PageNumberFormat();
			format.setNumberFormat(3);
			break;
		case 5:
		case 7:
			format = new PageNumberFormat();
			format.setNumberFormat(4);
			break;
		case 8:
		case 9: 
			format = new PageNumberFormat();
			format.setNumberFormat(24);
			break;
		case 10:
		case 11:
			format = new PageNumberFormat();
			format.setNumberFormat(25);
			break;
		case 12:
			format = new PageNumberFormat();
			format.setNumberFormat(41); 
			break;
		case 13:
		case 14:
			format = new PageNumberFormat();
			format.setNumberFormat(39);
			break;
		case 128:
		case 129:
			// Codes 128 and 129 only raise a debug check when assertions are enabled; they never
			// set a page-number format.
			if (FilterDebug.ASSERT) {
				FilterDebug.check(false, "미주각주용이다.", true);
			}
			break;
		default:
			break;
    	}
    	if (format != null) {
    		sectionProperties.setPageNumberFormat(format);
    	}
    }

}
/* HWP2002/PageNumPos end */
