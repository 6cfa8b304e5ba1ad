package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * Control holding a generic shape object.
 */
public class GenShapeObjectControl extends ShapeBuilder {

    @Override
    public ElementBase getInfo() {
        return info;
    }

    public static GenShapeObjectInfo info = null;

    public static final int INFO_ID = 119;

    public static ControlBase create() {
        return new GenShapeObjectControl();
    }

    static InfoWrapper infoOwner = null;

    public static void initInfo() {
        info = new GenShapeObjectInfo();

        info.ctrlChar = '\u000b';
        info.ctrlId = Constants.CTRL_GEN_SHAPE_OBJECT;
        info.size = INFO_ID;
        info.parent = null;
        info.flags = 2L;

        infoOwner = new InfoWrapper(info);
    }

    public ShapeBase getShapeObject() {
        return shapeObject;
    }

    public void setShapeObject(ShapeBase shapeObject) {
        this.shapeObject = shapeObject;
    }

    /**
     * Serializes this control together with its shape object.
     */
    @Override
    public void readChild(RecordStream stream, boolean ctrlHeader) throws IOException, XmlModelException {
        DebugUtil.enterScope();
        super.readChild(stream, ctrlHeader);
        DebugUtil.exitScope();

        if (!ctrlHeader) {
            ElementBase shapeInfo = null;

            if (stream.isWriter()) {
                stream.beginWriteRecord(0x4C);
            } else {
                stream.beginReadRecord(0x4C);
            }

            if (stream.isWriter()) {
                if (DebugUtil.assertEnabled) {
                    DebugUtil.verify(getShapeObject() != null);
                }
                stream.writeUInt(getShapeObject().getCtrlId());
            } else {

                long controlId = stream.readUInt();
                int level = stream.getLevel();

                shapeInfo = ControlRegistry.findInfo(controlId);
                if (shapeInfo == null) {
                    stream.endRecord();
                    if (DebugUtil.assertEnabled) {
                        DebugUtil.verifyWithMessage(false, "Maybe this control is not Installed[" + DebugUtil.formatCtrlId(controlId) + "]");
                    }
                    skipShape(stream, level);
                    return;
                }

                ShapeBase shapeObject = (ShapeBase) shapeInfo.getRecord();
                if (shapeObject == null) {
                    stream.endRecord();
                    if (DebugUtil.assertEnabled) {
                        DebugUtil.verifyWithMessage(false, "Maybe this control is not Installed[" + DebugUtil.formatCtrlId(controlId) + "]");
                    }
                    skipShape(stream, level);
                    return;
                }

                // attach the shape object to this control
                setShapeObject(shapeObject);
                shapeObject.setControl(this);
            }

            DebugUtil.enterScope();

            getShapeObject().readChild(stream, true);

            DebugUtil.exitScope();

            stream.endRecord();
            stream.enterList();

            DebugUtil.enterScope();

            getShapeObject().readChild(stream, false);

            DebugUtil.exitScope();

            stream.exitList();
        }
        if (DebugUtil.dumpEnabled && !stream.isWriter()) {
            logState(ctrlHeader);
        }
    }

    /**
     * Skips the records below a shape component whose id has no class (an OLE object, for
     * example); the control then has no shape object.
     */
    private static void skipShape(RecordStream stream, int level) throws IOException, XmlModelException {
        while (stream.peekTag() != 0 && stream.getLevel() > level) {
            stream.beginRecord(0);
            stream.endRecord();
        }
    }

    @Override
    public void logState(boolean ctrlHeader) {

        if (DebugUtil.dumpEnabled) {

            super.logState(ctrlHeader);
            if (!ctrlHeader) {
                DebugUtil.beginSection(1, "[GenShapeObject]");

                if (DebugUtil.isVerbose()) {
                    getShapeObject().logState(true);
                    getShapeObject().logState(false);
                }

                DebugUtil.indent(-1);
            }
        }
    }

    /**
     * Returns the first child list found among the shapes, or the own list.
     */
    @Override
    public ListBase getFirstChild() {
        if (getShapeObject() != null) {

            for (ShapeBase sub = getShapeObject().getFirstShape(); sub != null; sub = sub.getNextShape()) {
                ListBase firstChild = null;
                if ((firstChild = sub.getFirstChild()) != null) {
                    return firstChild;
                }
            }
        }
        return paraList;
    }

    /**
     * Returns the own list, or else the last child list found among the shapes.
     */
    @Override
    public ListBase getNext() {

        if (paraList!= null)
            return paraList;

        if (getShapeObject() != null) {

            for (ShapeBase sub = getShapeObject().getLastShape(); sub != null; sub = sub.getPrevShape()) {
                ListBase lastChild = null;
                if ((lastChild = sub.getNext()) != null) {
                    return lastChild;
                }
            }
        }
        return null;
    }

    @Override
    public ListBase findChild(ListBase prev) {

        if (prev != paraList) {

            ShapeBase ctrl = (ShapeBase) prev.getOwner();

            if (DebugUtil.assertEnabled) {
                DebugUtil.verify(ctrl != null && ctrl.isValid());
            }

            ListBase found = null;

            // look inside the owning shape first (for shapes with child shapes)
            if ((found = ctrl.findChild(prev)) != null) {
                return found;
            }

            for (ShapeBase sub = ctrl.getNextShape(); sub != null; sub = sub.getNextShape()) {
                ListBase first;
                if ((first = sub.getFirstChild()) != null) {
                    return first;
                }
            }

        } else {
            return null;
        }

        return paraList;
    }

    @Override
    public ListBase getSibling(ListBase prev) {

        ShapeBase sub = null;

        if (prev != paraList) {
            ShapeBase ctrl = (ShapeBase) prev.getOwner();

            if (DebugUtil.assertEnabled) {
                DebugUtil.verify(ctrl != null && ctrl.isValid());
            }

            ListBase found = null;

            if ((found = ctrl.getSibling(prev)) != null) {
                return found;
            }

            sub = ctrl.getPrevShape();

        } else {
            sub = getShapeObject() != null ? getShapeObject().getLastShape() : null;

        }

        for (; sub != null; sub = sub.getPrevShape()) {
            ListBase last;
            if ((last = sub.getNext()) != null)

                return last;
        }
        return null;
    }

    // //////////////////////////////////////////////////

    @Override
    public boolean process(boolean isReader, int mode, boolean useTxID, HwpWriteContext context) {
        if (mode == 0) {
            if (getShapeObject() != null) {
                return getShapeObject().process(isReader, mode, useTxID, context);
            } else
                return false;
        }

        return super.process(isReader, mode, useTxID, context);
    }

    // ///////////////////////////////////////////////////////////

    @Override
    public ListBase getCtrlAt(int charIndex) {
        if (charIndex == 0) {
            if (getShapeObject() != null) {
                return getShapeObject().getCtrlAt(charIndex);
            } else
                return null;
        }
        return super.getCtrlAt(charIndex);
    }
    
    // ///////////////////////////////////////////////////////////
    
    // a picture shape adds its own margins to the given ones
    @Override
    public void setMargins(int[] margin) {

        int i;
        ShapeBase shape = getShapeObject();
        if ((shape != null) && (shape.getCtrlId() == Constants.CTRL_PICTURE)) {
            
            PictureRecord picture = (PictureRecord)shape;
            
            int[] parentMargin = new int[4];
            picture.fillMargins(parentMargin);
            
            for (i = 0; i < 4; i++) {
                margins[i] = (short)(margin[i] + parentMargin[i]);
            }
                
        }
        else {
            for (i = 0; i < 4; i++) {
                margins[i] = (short)margin[i];
            }
        }
    }

    /**
     * Get the size of this.
     * @return size.
     */
    @Override
    public long getSize() {
        return shapeChild.isPresent() ? 1 : 0;
    }

    /**
     * Set the size of this.
     * 
     * @param size The size
     * @return Return whether the operation is successed.
     */
    @Override
    public boolean setSize(long size) {
        if (DebugUtil.assertEnabled) {
            DebugUtil.verify(size < 2);
        }

        shapeChild.setPresent(size != 0L ? 1L : 0L);
        return true;
    }

    /**
     * Get specified child.
     * 
     * @param index The index of child.
     * @return Return the instance of the child.
     */
    @Override
    public ItemBase getChildAt(long index) {
        if (DebugUtil.assertEnabled) {
            DebugUtil.verify(index == 0L && shapeChild.isPresent());
        }

        return shapeChild;
    }

    // //////////////////////////////////////////////////

    public GenShapeObjectControl() {
        shapeChild = new ShapeChild(this);
    }

    // //////////////////////////////////////////////////

    private ShapeChild shapeChild;

    private ShapeBase shapeObject;
}
