package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;

/**
 * Shape component (SHAPE_COMPONENT record): the common part of every object drawn inside a
 * 'gso ' control, nested for groups. Holds the offset in the group, the group level, the local
 * version, the initial and current size, the flip attributes, the rotation and the rendering
 * matrices; knows its owning control and its group parent.
 */
public abstract class ShapeBase extends ControlBase {

	/**
	 * true: the rest of the SHAPE_COMPONENT body (after the ctrl id read by the owner);
	 * false: the child records below it.
	 */
	@Override
	public void readChild(RecordStream stream, boolean ctrlHeader) throws IOException, XmlModelException {
		// The base part comes first, so the shape fields that follow line up with the stream.
		super.readChild(stream, ctrlHeader);
		// The fields are read only when loading the record body. In write mode nothing is written
		// here.
		if (ctrlHeader && !stream.isWriting()) {
			// The order of these reads is the record layout. Reordering them shifts every later
			// field.
			origin.x = stream.readInt32();
			origin.y = stream.readInt32();
			groupLevel = stream.readUInt16();
			version = stream.readUInt16();
			initWidth = stream.readUInt32();
			initHeight = stream.readUInt32();
			width = stream.readUInt32();
			height = stream.readUInt32();
			flags = stream.readUInt32();
			rotation = stream.readUInt16();
			rotationCenter.x = stream.readInt32();
			rotationCenter.y = stream.readInt32();
			// The layout of the rendering info depends on the version, so version must be read
			// before this call.
			renderingInfo.serialize(stream, version);
		}
	}

	/**
	 * A shape without text lists has no child list.
	 */
	@Override
	public ListBase getFirstChild() {
		return null;
	}

	/**
	 * The VML of this shape; px/py is the origin of the enclosing group.
	 */
	public abstract VmlElement toVml(HwpDocumentReader reader, int px, int py);

	public void setControl(GenShapeObjectControl control) {
		this.control = control;
	}

	public void setParent(ShapeBase parent) {
		this.parent = parent;
	}

	/**
	 * The owning control: the own one of a top shape, else the group parent's.
	 */
	public ShapeBuilder getShapeBuilder() {
		if (control != null) {
			return control;
		}
		// A nested shape climbs its group parents until one has a control. Returns null when none
		// does.
		return parent != null ? parent.getShapeBuilder() : null;
	}

	public int getVersion() {
		return version;
	}

	public int getWidth() {
		// Sizes are read as UINT32. Values above Integer.MAX_VALUE turn negative when narrowed.
		return (int) width;
	}

	public int getHeight() {
		return (int) height;
	}

	/** Size at creation: the extent of the shape's own point coordinates. */
	public int getInitWidth() {
		return (int) initWidth;
	}

	public int getInitHeight() {
		return (int) initHeight;
	}

	// Depth-first walk over the shape tree (a group and its children).

	/** Number of child shapes (groups only). */
	int getShapeCount() {
		// With no children, a shape is a leaf for the walk below.
		return 0;
	}

	/** Child shape at index (groups only). */
	ShapeBase getShape(int index) {
		return null;
	}

	public ShapeBase getFirstShape() {
		// The walk is pre-order, so a shape always comes before its own children.
		return this;
	}

	public ShapeBase getLastShape() {
		ShapeBase s = this;
		// Descends through the last children. A leaf returns itself.
		while (s.getShapeCount() > 0) {
			s = s.getShape(s.getShapeCount() - 1);
		}
		return s;
	}

	public ShapeBase getNextShape() {
		if (getShapeCount() > 0) {
			return getShape(0);
		}
		// With no children, climbs until an ancestor has a later sibling. Returns null after the
		// last shape of the tree.
		for (ShapeBase s = this; s.parent != null; s = s.parent) {
			int i = s.parent.indexOfShape(s);
			if (i + 1 < s.parent.getShapeCount()) {
				return s.parent.getShape(i + 1);
			}
		}
		return null;
	}

	public ShapeBase getPrevShape() {
		if (parent == null) {
			return null;
		}
		// The previous shape is the deepest last shape of the preceding sibling, or the parent
		// when this is the first child.
		int i = parent.indexOfShape(this);
		if (i > 0) {
			return parent.getShape(i - 1).getLastShape();
		}
		return parent;
	}

	int indexOfShape(ShapeBase shape) {
		for (int i = 0; i < getShapeCount(); i++) {
			// Compares by identity, not equals. Returns -1 when the shape is not a direct child.
			if (getShape(i) == shape) {
				return i;
			}
		}
		return -1;
	}

	/** Offset of the shape in its group. */
	public IntPair origin = new IntPair();

	/** Group nesting level (0 for a top shape). */
	public int groupLevel;

	/** SHAPE_COMPONENT attribute word (flip bits and shape-specific bits). */
	public long flags;

	/** Translation and scale/rotation matrices. */
	public RenderingInfo renderingInfo = new RenderingInfo();

	private int version;
	private long initWidth;
	private long initHeight;
	private long width;
	private long height;
	private int rotation;
	private IntPair rotationCenter = new IntPair();

	private GenShapeObjectControl control;
	private ShapeBase parent;
}
