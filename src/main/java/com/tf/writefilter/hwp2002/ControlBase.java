/*
 * Reads and writes one document control (its 32-bit control id and an optional parameter set), and
 * gives subclasses default answers for tree navigation and events. The id, control character and
 * flags all come from the element that the subclass returns from getInfo(). The parameter set in
 * dataSet is shared by getString/setString, readChild and addDataSet. On read, readChild is called
 * once with ctrlHeader true for the id and once with false for the data-set record. Most
 * navigation methods return null, -1 or false here and only mean something in subclasses that
 * override them.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;

/**
 * 컨트롤 데이터를 읽고 쓰는 기본 클래스
 */
public abstract class ControlBase {
    
    public static final int FLAG_LIST = 0x01;
    public static final int FLAG_TEXT = 0x02;
    public static final int FLAG_NODE = 0x1000000;
    public static final int FLAG_DATA = 0x2000000;
    public static final int FLAG_CTRL = 0x4000000;
    public static final int FLAG_EXT = 0x8000000;

    /**
     * Yields text only when the set is non-empty, parameter 0x4000 exists and its type is 1; any
     * other case gives null. getName uses this result by default.
     */
    public final String getString() {
        TypedValue param;
        if (dataSet.count() == 0) {
            return null;
        }
        param = dataSet.getParam(0x4000L);
        if (param == null) {
            return null;
        }
        if (param.type != 1) {
            return null;
        }
        return param.text.toString();
    }

    /**
     * Null, empty or NUL-led text clears the string: parameter 0x4000 is removed if present and
     * the result is true even when nothing was there. Other text first has the set initialised
     * with 0x21B, then is stored; a failure in either step gives false. For example, setString("")
     * on an empty set changes nothing and returns true.
     */
    public final boolean setString(String text) {
        if ((text == null) 
        		|| text.length() == 0
        		|| (text.charAt(0) == '\0')) {
            if (dataSet.count() > 0) {
                if (dataSet.hasParam(0x4000L)) {
                    dataSet.removeParam(0x4000L);
                }
            }
        } else {
            if (!(dataSet.initSet(0x21BL)))
                return false;
            if (!dataSet.setString(0x4000L, text)) {
                return false;
            }
        }
        return true;
    }
    /**
     * 현재 Info의 값 리턴
     * @return 값
     */
    public final char getChar() {
        return  getInfo().getCtrlChar();
    }
    /**
     * 현재 Info의 값 리턴
     * @return 값
     */
    public final long getLong() {
        return getInfo().getFlags();
    }
    /**
     * 현재 Info의 값 리턴
     * @return 값
     */
    public final boolean getFlag() {
        return getInfo().isFlagSet();
    }

    public abstract ElementBase getInfo();

    /**
     * getCtrlId, and through it getControlId, fall back to this value unless a subclass overrides
     * them.
     */
    public long getValue() {
        return getInfo().getCtrlId();
    }

    public boolean handle(HwpWriteContext context, RecordData data) {
        return true;
    }
    
    public boolean isValid() {
        return true;
    }
    
    /**
     * Has an effect only when assertions are enabled, when it marks the control dirty.
     */
    public void onStart(HwpWriteContext context) {
        if (DebugUtil.assertEnabled) {
            dirty = true;
        }
    }

    public void onEvent(HwpWriteContext context, ListBase list, ShapeCursor cursor, long varCtrl, boolean bInit) { }

    public ListBase getParent() {
        return null;
    } 

    public ListBase getNext() {
        return null;
    }

    public ListBase findChild(ListBase pListTarget) {
        return null;
    }

    public ListBase getSibling(ListBase pListSub) {
        return null;
    }

    /**
     * The base version fails an assertion when assertions are enabled and otherwise returns null.
     */
    public ListBase getFirstChild() {
        if (DebugUtil.assertEnabled) {
            DebugUtil.assertTrue(false);
        }
        return null;
    }

    public ShapeCursor getCurrentPara() {
        if (DebugUtil.assertEnabled) {
            DebugUtil.assertTrue(false);
        }
        return null;
    }

    /**
     * Writes or reads the control id (ctrlHeader) or the control data set.
     * @param stream
     * @param ctrlHeader
     */
    public void readChild(RecordStream stream, boolean ctrlHeader)
        throws IOException, XmlModelException {
        // The header pass handles only the 4-byte control id; the other pass handles the data-set
        // record tagged 0x57.
        if (ctrlHeader) {
        	if(stream.isWriting()) {
        		stream.writeUInt32(getCtrlId());
        	} else {
        		// The flag is one-shot: it skips the read once and is cleared, so a later header
        		// read compares the id again.
        		if (ctrlIdRead) {
        			// the id was already read to find this control
        			ctrlIdRead = false;
        		} else if (stream.readUInt32() != getCtrlId()) {
                    // On a mismatch the 4 bytes are already consumed and the method returns before
                    // trace logging.
                    if (DebugUtil.assertEnabled) {
        				DebugUtil.assertTrue(false);
                    }
        			return;
        		}
        	}
        } else {
            if (stream.isWriting()) { // write the data set
                // An empty set writes no record, so on reading the 0x57 tag is absent and the set
                // is left untouched.
                if (dataSet.count() == 0) {
                    return;
                }
                stream.beginWriteRecord(0x0057L);
                ParameterSetUtils.writeParameterSet(stream, dataSet, stream.getContext());
                stream.endRecord();
            } else {
                // The tag is peeked, not consumed, so when there is no data-set record the stream
                // stays positioned for whatever record follows.
                if(stream.peekTag() != 0x0057L) {
                    return;
                }            	
                stream.beginRecord(0x0057L);

            	ParameterSetUtils.readParameterSet(stream, dataSet, stream.getContext());
            	stream.endRecord();

            }
        }
        // State is logged only while reading.
        if ( DebugUtil.traceEnabled && !stream.isWriting()) {
            logState(ctrlHeader);
        }
    }

    public long getCtrlId() {
        return getValue();
    }

    public long getControlId() {
        return getCtrlId();
    }

    /**
     * Sets the control's defaults; called from handle.
     */
    public void reset(HwpWriteContext ctx) {
    }

    public ControlBase getState() {
        return this;
    }

    public boolean isActive() {
        return isValid();
    }

    public void dump() {
    }
    
    /**
     * Only a non-empty set is applied to the reader.
     */
    public void addDataSet(HwpDocumentReader reader) {
        if (dataSet.count() > 0) {
            ParameterSetUtils.applyParameterSet(dataSet, reader);
        }
    }

    public boolean process(boolean bParam1, int nParam2, boolean bParam3, HwpWriteContext context ) { return false; }

    /**
     * Negative indexes select relatives: -1 gives getParent(), -2 gives getNext(), and any other
     * index gives null in the base class.
     */
    public ListBase getCtrlAt(int index) {
        if (index == -1) {
            return getParent();
        } else if (index == -2) {
            return getNext();
        }

        return null;
    }

    public int indexOf(ListBase node) {
        return -1;
    }

    public String getName() {
        return getString();
    };

    public boolean matchName(String name) {
        return false;
    }

    public long getCtrlData() {
        return 0;
    }

    public void setCtrlId(long ctrlID) {}

    public boolean accept(ControlVisitor visitor) {
        return false;   
    }

    public int getIndex() {
        return -1;
    }

    void logState(boolean ctrlHeader) {
        if ( DebugUtil.traceEnabled) {
            if (ctrlHeader) {
                DebugUtil.trace(1, "{" + "CtrlID = 0x" +
                    Long.toHexString(getCtrlId()) + "(" + DebugUtil.ctrlIdToString(getCtrlId()) + ")" + "}" + "\r\n");
            } else {
                // The data-set section is opened with an indent and closed with indent(-1) only
                // when something is dumped.
                if (dataSet.count() != 0) {
                    DebugUtil.traceSection(1, "[" +"CtrlDataSet" +"]");
                    ParameterSetUtils.dumpParameterSet(dataSet);
                    DebugUtil.indent(-1);
                }
            }
        }
    }

    /**
     * Parameter set of this control, filled by readChild on read and written by it on write.
     */
    public RecordData dataSet = new RecordData();
    /**
     * Previous and next control in document order.
     */
    public ControlBase prev = null;
    public ControlBase next = null;
    /**
     * Set when the reader of CTRL_HEADER has already read the control id.
     */
    boolean ctrlIdRead = false;


    /**
     * dirty flag.
     */
    private boolean dirty = false;
}
