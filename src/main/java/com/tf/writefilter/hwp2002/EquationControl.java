package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class EquationControl extends ShapeBuilder {

    @Override
    public ListBase getFirstChild() {
        return paraList;
    }

    @Override
    public ListBase getNext() {
        return paraList;
    }

    @Override
    public ListBase findChild(ListBase prev) {
        if (prev != paraList)
            return paraList;

        return null;
    }

    @Override
    public ListBase getSibling(ListBase prev) {
        if (prev != paraList)
            return paraList;

        return null;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public boolean setSize(long size) {
        long oldSize = (1 + (childTable != null ? childTable.size() : 0));
        if (size > oldSize) {
            int oldTableSize = (int) (oldSize - 1);
            int tableSize = (int) (size - 1);

            if (childTable == null) {
                childTable = new ItemList();
            }

            childTable.insertRepeated(oldTableSize, null, tableSize - oldTableSize);

            for (int i = oldTableSize; i < tableSize; i++) {
                Item rec = new Item();
                childTable.setItem(i, rec);
            }
        }
        this.size = (int)size;
        return true;
    }

    @Override
    public ItemBase getChildAt(long pos) {

        return getChild(pos);
    }

    @Override
    public ElementBase getInfo() {
        return equationInfo;
    }

    public static EquationInfo equationInfo = null;

    public static final int EQUATION_INFO_ID = 210;

    public static ControlBase create() {
        return new EquationControl();
    }

    static InfoWrapper equationInfoOwner = null;

    public static void initInfo() {

        equationInfo = new EquationInfo();

        equationInfo.ctrlChar = '\u000b';
        equationInfo.ctrlId = Constants.CTRL_EQUATION;
        equationInfo.size = EQUATION_INFO_ID;
        equationInfo.parent = null;
        equationInfo.flags = 0x00;

        equationInfoOwner = new InfoWrapper(equationInfo);
    }

    String getScript() {
        return getText(false);
    }

    String getText(boolean doSanitize) {
        if (doSanitize) {
            return sanitizedScriptText.toString();
        } else {
            return scriptText.toString();
        }
    }

    @Override
    public boolean handle(HwpWriteContext context, RecordData parameters) {
        if (!super.handle(context, parameters)) {
            return false;
        }
        // fall back to the default attributes when none are set
        if (getAttributes() == 0L) {
            setAttributes(3L);
        }
        return true;
    }

    /**
     * Serializes this control and its equation record.
     */
    @Override
    public void readChild(RecordStream stream, boolean ctrlHeader) throws IOException, XmlModelException {
        DebugUtil.enterScope();
        super.readChild(stream, ctrlHeader);
        DebugUtil.exitScope();

        if (!ctrlHeader) {
            if (stream.isWriter()) {
                flagsValue = lineModeValue & 0x0001;
                stream.beginWriteRecord(88L);
                stream.writeUInt(flagsValue);
                stream.writeString(scriptText.toString());
                stream.writeCount(baseUnit);
                stream.writeUInt(textColor);
                stream.endRecord();
            } else {
                stream.beginReadRecord(88L);
                flagsValue = stream.readUInt();
                ParameterSetUtils.readStringInto(stream, scriptText);
                baseUnit = (int) stream.readCount();
                textColor = stream.readUInt();
                stream.endRecord();

                // update sanitized script
                sanitizeScript();

                lineModeValue =  (int) (flagsValue & 0x0001);
            }
        }

        if (!stream.isWriter() && DebugUtil.dumpEnabled) {
            logState(ctrlHeader);
        }
    }

    @Override
    void logState(boolean ctrlHeader) {
        super.logState(ctrlHeader);

        if (!ctrlHeader) {
            DebugUtil.beginSection(1, "[Equation]");
            DebugUtil.print(0, "<EQUATION> LineMode=" + (isLineMode() ? "1" : "0") + ", BaseUnit=" + Long.toString(getBaseUnit()) + ", TextColor=" + Long.toString(getTextColor()) + "\r\n");
            DebugUtil.print(0, "<SCRIPT> STR=\"" + scriptText + "\"\r\n");
            
            DebugUtil.indent(-1);
        }
    }

    // //////////////////////////////////////////////////

    Item getChild(long pos) {

        if (DebugUtil.assertEnabled) {
            DebugUtil.verify(pos < size);
        }
        if (pos == 0) {
            return rootChild;
        }

        if (DebugUtil.assertEnabled) {
            DebugUtil.verify(childTable != null);
        }
        return childTable.getItem((int) (pos - 1));

    }

    // //////////////////////////////////////////////////

    public final boolean isLineMode() {
        return (lineModeValue != 0);
    }

    public final void setLineMode(boolean value) {
        this.lineModeValue = value ? 1 : 0;
    }

    public final long getTextColor() {
        return textColor;
    }

    public final void setTextColor(long value) {
        textColor = value;
    }

    public final long getBaseUnit() {
        return baseUnit;
    }

    public final void setBaseUnit(int value) {
        baseUnit = value;
    }

    public final long getTextColorValue() {
        return textColorValue;
    }

    public final void setTextColorValue(int value) {
        textColorValue = value;
    }

    // //////////////////////////////////////////////////

    /**
     * Replaces the control characters of the script with spaces.
     */
    private void sanitizeScript() {
        sanitizedScriptText.clear();

        int len = scriptText.length();
        for (int i = 0; i < len; ++i) {
            char c = scriptText.charAt(i);
            if (c < 0x20) {
                sanitizedScriptText.append(' ');
            } else {
                sanitizedScriptText.append(c);
            }
        }
    }

    // //////////////////////////////////////////////////
    private Item rootChild = new Item();

    private ItemList childTable;

    private int size;

    private StringBuf scriptText = new StringBuf();

    private StringBuf sanitizedScriptText = new StringBuf();

    private int textColorValue;

    private int baseUnit;
    
    private long textColor;

    private long flagsValue;
    
    private int lineModeValue;

}
