/*
 * Holds a dutmal control's two strings (result and sub text) and five numeric properties, and
 * moves them through a RecordStream that either reads or writes them depending on
 * stream.isWriter(). readChild handles the base control's data first, then the dutmal fields in
 * one fixed order. buildXmlModel turns the loaded strings into a DutmalNode, with the result text
 * as the ruby base and the sub text as the ruby text, and appends it to a paragraph. The static
 * info, which describes this control type to the rest of the reader, stays null until initInfo
 * runs, so getInfo returns null before that.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.UnitConverter;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.DutmalNode;
import com.tf.writefilter.xmlmodel.w.HeaderAttrNode;
import com.tf.writefilter.xmlmodel.w.HeaderNode;
import com.tf.writefilter.xmlmodel.w.HeaderRefNode;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.Run;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.TextNode;

/**
 * Dutmal control header.
 */
public class DutmalHeaderControl extends ControlBase {
    
    @Override
    public ElementBase getInfo() { return info; }
    
    /**
     * Shared by every instance and replaced on each initInfo call.
     */
    static public DutmalInfo info = null;
    static public final int INFO_ID = 147;
        
    public static ControlBase create() {
        return new DutmalHeaderControl();
    }
    
    static InfoWrapper infoOwner = null;
    
    /**
     * Builds a fresh info and its InfoWrapper on every call, so anything still holding the
     * previous info object keeps a stale reference.
     */
    public static void initInfo() {
        
        info = new DutmalInfo();
        
        info.ctrlChar = '\u0017';
        info.ctrlId = Constants.CTRL_DUTMAL;
        info.size = INFO_ID;
        info.parent = null;
        info.flags = 0x00;
        
        infoOwner = new InfoWrapper( info );
    }
    
    /**
     * Serializes this control and, when ctrlHeader is set, its dutmal data.
     */
    @Override
    public void readChild(RecordStream stream, boolean ctrlHeader) throws IOException, XmlModelException {
        // The base control's fields come before the dutmal fields in the record, so
        // super.readChild must finish before any dutmal field is read or written.
        com.tf.writefilter.hwp2002.util.DebugUtil.enterScope();
        { super.readChild(stream, ctrlHeader); }
        com.tf.writefilter.hwp2002.util.DebugUtil.exitScope();
        
        // The dutmal fields are only present in the ctrlHeader pass. The write order below must
        // match the read order: two strings, then five uints.
        if(ctrlHeader) {
            if(stream.isWriter()) {
                stream.writeString(result.toString());
                stream.writeString(subText.toString());
                stream.writeUInt(postype);
                stream.writeUInt(fsizeratio);
                stream.writeUInt(option);
                stream.writeUInt(styleno);
                stream.writeUInt(align);
            }else {
                // readStringInto clears the buffer before filling it, so text from an earlier read
                // never survives into a reused control.
                ParameterSetUtils.readStringInto(stream, result);
                ParameterSetUtils.readStringInto(stream, subText);
                
                // read property.
                postype = stream.readUInt();
                fsizeratio = stream.readUInt();
                option = stream.readUInt();
                styleno = stream.readUInt();
                align = stream.readUInt();
            }
        }
        
        // Logging happens only when reading, so a write pass produces no dump output.
        if (!stream.isWriter() && com.tf.writefilter.hwp2002.util.DebugUtil.dumpEnabled) {
            logState(ctrlHeader);
        }
    }
    
    @Override
    public void logState(boolean ctrlHeader) {
        if(com.tf.writefilter.hwp2002.util.DebugUtil.dumpEnabled) {
            super.logState(ctrlHeader);

            if(ctrlHeader) {
                com.tf.writefilter.hwp2002.util.DebugUtil.beginSection(1, "[\ub367\ub9d0:HEADER]");
                // The result and sub text are printed exactly as stored, without escaping any
                // quotes they contain.
                com.tf.writefilter.hwp2002.util.DebugUtil.print(0, "<DUTMAL> Result=\"" + result.toString() + "\", SubText=\"" + subText.toString() + "\"\r\n");
                com.tf.writefilter.hwp2002.util.DebugUtil.print(0, "<PROPERTY> Postype=" + Long.toString(postype) + ", Fsizeratio=" + Long.toString(fsizeratio) + ", Option=" + Long.toString(option) + ", Styleno=" + Long.toString(styleno) + ", Align=" + Long.toString(align) + "\r\n");
                com.tf.writefilter.hwp2002.util.DebugUtil.indent(-1);                
            }
        }
    }

    // //////////////////////////////////////////////////
    
    public String getResult() {
        return result.toString();
    }

    public void setResult(String result) {
        // The existing buffer is reused and its content replaced, so the field itself never
        // becomes null.
        this.result.assign(result);
    }

    public String getSubText() {
        return subText.toString();
    }

    public void setSubText(String subText) {
        this.subText.assign(subText);
    }

    public final long getPostype() {
        return postype;
    }

    public final void setPostype(long value) {
        postype = value;
    }

    public final long getFsizeratio() {
        return fsizeratio;
    }

    public final void setFsizeratio(long value) {
        fsizeratio = value;
    }

    public final long getOption() {
        return option;
    }

    public final void setOption(long value) {
        option = value;
    }

    public final long getStyleno() {
        return styleno;
    }

    public final void setStyleno(long value) {
        styleno = value;
    }

    public final long getAlign() {
        return align;
    }

    public final void setAlign(long value) {
        align = value;
    }
    
    // //////////////////////////////////////////////////
        
    private StringBuf result = new StringBuf();
    private StringBuf subText = new StringBuf();
    private long postype;
    private long fsizeratio;
    private long option;
    private long styleno;
    private long align;
    public static final int ALIGN_LEFT       = 4;
    public static final int ALIGN_CENTER     = 5;
    public static final int ALIGN_RIGHT      = 6;
    public static final int ALIGN_JUSTIFY    = 7;
    public static final int ALIGN_DISTRIBUTE = 8;
    private int unusedCount;
    
    public void buildXmlModel(HwpDocumentReader reader, Paragraph parent, Style context) {
        DutmalNode dutmalNode = new DutmalNode();
        HeaderNode headerNode = new HeaderNode();
        HeaderAttrNode headerAttrNode = new HeaderAttrNode();
        HeaderRefNode headerRefNode = new HeaderRefNode();
        
        // The integer division truncates: a font height of 1050 gives 10, and any height below 100
        // gives 0.
        int pointSize = context.getFontHeight()/100;
        
        // HEADER_ATTR
        headerAttrNode.setAlignment(0);
        // The alignment is fixed at 0 here and does not depend on the align field. The half size
        // comes from integer halving, so a point size of 11 gives 5. Each converted value is
        // truncated to an int before being stored as a float.
        headerAttrNode.setHalfSize((float) (int) UnitConverter.convert(2, pointSize/2, 0));
        headerAttrNode.setFullSize((float) (int) UnitConverter.convert(2, pointSize, 0));
        // The offset is one less than the point size, so a point size of 0 passes -1 to the
        // converter.
        headerAttrNode.setOffset((int) UnitConverter.convert(2, pointSize-1, 0));
        headerAttrNode.setLanguage(0x0412);
        
        // HEADER_REF: sub text
        {
            // The sub text run takes its character style from the same context as the base text,
            // so both runs share one font.
            Run mainNode = new Run();
            RunProperties styleTextNode = new RunProperties();
            ShapeCursor.applyStyle(styleTextNode, context);
            mainNode.setStyle(styleTextNode);
            TextNode ansiTextNode = new TextNode();
            ansiTextNode.setText(subText.toString());
            mainNode.addText(ansiTextNode);
            headerRefNode.addRun(mainNode);
        }
        
        // HEADER: result text
        {
            Run mainNode = new Run();
            RunProperties styleTextNode = new RunProperties();
            
            ShapeCursor.applyStyle(styleTextNode, context);
            mainNode.setStyle(styleTextNode);
            
            TextNode ansiTextNode = new TextNode();
            ansiTextNode.setText(result.toString());
            mainNode.addText(ansiTextNode);
            headerNode.addRun(mainNode);
        }
        
        // The result text becomes the ruby base and the sub text the ruby text, matching the
        // HEADER and HEADER_REF blocks built above.
        dutmalNode.setRubyBase(headerNode);
        dutmalNode.setRubyProperties(headerAttrNode);
        dutmalNode.setRubyText(headerRefNode);
        
        {
            // The dutmal is wrapped in a run of its own, so it is added to the paragraph after any
            // runs already there.
            Run mainNode = new Run();
            mainNode.addDutmal(dutmalNode);
            parent.addRun(mainNode);
        }
    }

}
