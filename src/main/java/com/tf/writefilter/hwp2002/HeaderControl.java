/*
 * Represents a header or footer control whose body is a MasterPage list of child content. One
 * class serves both kinds, told apart by the objectType that each factory sets. readChild reads or
 * writes either the flag word, for the control-header record, or the child list, for any other
 * record. applyHeader then turns the children into one or two HeaderFooter parts in the section
 * properties according to that flag word. The shared default info objects are static and exist
 * only after initDefaults has run.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.HeaderFooter;
import com.tf.writefilter.xmlmodel.w.SectionProperties;

public class HeaderControl extends ControlBase {
    public static ControlBase createHeader() {
        HeaderControl header = new HeaderControl();
        header.objectType = HwpConstants.HEADER_TYPE;
        return header;
    }

    @Override
    public ElementBase getInfo() {
        // Returns the shared static info for the type, so every header instance gets the same
        // object. An objectType that is neither header nor footer gets null, and so does any call
        // made before initDefaults.
        if (objectType == HwpConstants.HEADER_TYPE) {
            return headerInfo;
        } else if (objectType == HwpConstants.FOOTER_TYPE) {
            return footerInfo;
        }

        return null;
    }

    static InfoWrapper defaultHolder = null;
    
    static HeaderInfo headerInfo;

    @Override
    public long getValue() {
        return objectType;
    }

    static ControlBase createFooter() {
        HeaderControl footer = new HeaderControl();
        footer.objectType = HwpConstants.FOOTER_TYPE;
        return footer;
    }

    static InfoWrapper footerHolder = null;
    
    static FooterInfo footerInfo;

    /**
     * Must run before getInfo is used; each call replaces the shared header and footer info
     * objects and their wrappers.
     */
    public static void initDefaults() {
        headerInfo = new HeaderInfo();
        headerInfo.ctrlChar = '\u0010';
        headerInfo.size = TYPE_HEADER;
        headerInfo.ctrlId = HwpConstants.HEADER_TYPE;
        headerInfo.flags = 0L;
        headerInfo.parent = null;
        defaultHolder = new InfoWrapper(headerInfo);

        footerInfo = new FooterInfo();
        footerInfo.ctrlChar = '\u0010';
        footerInfo.size = TYPE_FOOTER;
        footerInfo.ctrlId = HwpConstants.FOOTER_TYPE;
        footerInfo.flags = 0L;
        footerInfo.parent = null;
        footerHolder = new InfoWrapper(footerInfo);
    }

    /**
     * getFirstChild and getNext both return the same master page list.
     */
    @Override
    public ListBase getFirstChild() { return children; }
    @Override
    public ListBase getNext () { return children; }

    @Override
    public ListBase findChild(ListBase child)   { return null; }
    @Override
    public ListBase getSibling(ListBase child) { return null; }

    /**
     * Clears the flag word and attaches the child list to the context before the base handling; if
     * attaching fails, the base handle is skipped and false is returned.
     */
    @Override
    public boolean handle(HwpWriteContext context, RecordData data) {
		flags = 0;
        
		if (!getChildren().attach(context, this))
			return false;
        return super.handle(context, data);    
    }

    /**
     * Detaches the child list from the context before the base start logic runs.
     */
    @Override
    public void onStart(HwpWriteContext context) {
    	getChildren().detach(context);
        super.onStart(context);
    }

    /**
     * After the base part, a control-header record carries only the flag word, and any other
     * record carries the serialized child list.
     */
    @Override
    public void readChild(RecordStream stream, boolean ctrlHeader) throws IOException, XmlModelException {
        super.readChild(stream, ctrlHeader);


        if (ctrlHeader) {
            if (stream.isWriting()) {
                stream.writeLong(flags);
            } else {
                flags = stream.readLong();
            }
        } else {
            children.serialize(stream, this);
        }
 
        if (!stream.isWriting() && DebugUtil.traceEnabled) {
            logState(ctrlHeader);
        }
    }

    @Override
    public void logState(boolean ctrlHeader) {
        if (DebugUtil.traceEnabled) {
            super.logState(ctrlHeader);

            if (ctrlHeader) {
                DebugUtil.beginBlock(1, "[Header:HEADER]");

                // Only flag values 0, 1 and 2 print a line; any other value prints nothing.
                switch ((int) flags) {
                    case 0: {
                        DebugUtil.print(0, "<HEADER> Flag=양쪽(" + flags
                            + ")\r\n");
                        break;
                    }
                    case 1: {
                        DebugUtil.print(0, "<HEADER> Flag=짝수쪽(" + flags
                            + ")\r\n");
                        break;
                    }
                    case 2: {
                        DebugUtil.print(0, "<HEADER> Flag=홀수쪽(" + flags
                            + ")\r\n");
                        break;
                    }
                }

                DebugUtil.endBlock(-1);
            } else {
                DebugUtil.beginBlock(1, "[Header]");
                children.dump(this);
                DebugUtil.endBlock(-1);
            }
        }
    }

    /**
     * Reads the low two bits of the flag word, so the result lies in 0 to 3.
     */
    public final long getFlags() {
        return BitUtil.getBits(flags, FLAGS_OFFSET, FLAGS_BITS);
    }

    public final void setFlags(long n) {
        flags = BitUtil.setBits(flags, FLAGS_OFFSET, FLAGS_BITS, (int) n);
    }

    /**
     * True when the header applies to both odd and even pages.
     */
    public final boolean isSectionWide() {
        return getFlags() == 0;
    }

    MasterPage getChildren() {
        return children;
    }

    private MasterPage children = new MasterPage();
    private long flags;
    private long objectType;

    public static final int TYPE_HEADER = 0x0070;
    public static final int TYPE_FOOTER = 0x0071;

    public static final int FLAGS_OFFSET = 0;
    public static final int FLAGS_BITS = 2;

	/**
	 * Builds the parts from the whole flag word, not the two-bit field: 0 gives both an even part
	 * (type 2) and an odd part (type 1), 1 gives only the even part, and 2 only the odd part. Any
	 * other value, such as 3 or a value with higher bits set, builds no part.
	 */
	public void applyHeader(HwpDocumentReader reader, SectionProperties sectPr, boolean isHeader) {
		ShapeCursor shapes;
		HeaderFooter evenPages = null;
		HeaderFooter oddPages = null;
		ListBase list;

		switch ((int) flags) {
			case 0 : {
				evenPages = new HeaderFooter(isHeader);
				evenPages.setType(2);
				oddPages = new HeaderFooter(isHeader);
				oddPages.setType(1);
				break;
			}
			case 1 : {
				evenPages = new HeaderFooter(isHeader);
				evenPages.setType(2);
				break;
			}
			case 2 : {
				oddPages = new HeaderFooter(isHeader);
				oddPages.setType(1);
				break;
			}
		}
        // Set on every call, whichever parts were built.
        reader.xmlDocument.getProperties().setEvenAndOddHeaders(true);
        
		// odd pages
		if (oddPages != null) {
			// Every child list is prepared and written into this part. The same children are
			// written again for the even part below, so with flag 0 both parts get the same
			// content.
			for (list = children; list != null; list = list.getNext()) {
				shapes = list.getCursor();
				list.prepare();
				// apply
				list.writeXml(reader, oddPages, oddPages);
			}
			// A part with no content still gets one empty paragraph before it is added.
			if (oddPages.isEmpty())
				oddPages.addEmptyParagraph();
			
			// The odd part is added to the section before the even one.
			if (isHeader)
				sectPr.addHeader(oddPages);
			else 
				sectPr.addFooter(oddPages);
		}
  
		// even pages
		if (evenPages != null) {
			for (list = children; list != null; list = list.getNext()) {
				shapes = list.getCursor();
				list.prepare();
				// apply
				list.writeXml(reader, evenPages, evenPages);

			}
			if (evenPages.isEmpty())
				evenPages.addEmptyParagraph();
			
			if (isHeader)
				sectPr.addHeader(evenPages);
			else 
				sectPr.addFooter(evenPages);
		}
	}
}
