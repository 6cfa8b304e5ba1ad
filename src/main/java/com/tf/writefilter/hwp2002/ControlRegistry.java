/*
 * Maps control ids to descriptors: the static block runs the controls' init methods before any
 * lookup, descriptors enter the table only through register, and findInfo or find look one up by
 * its 4CC id.
 */
package com.tf.writefilter.hwp2002;

import java.util.Hashtable;

/**
 * Control id to descriptor. Loading the class runs every control's static init method, which
 * registers its descriptor through InfoWrapper.
 */
public final class ControlRegistry {
	/**
	 * Declared before the static block so the table exists when the init methods run and register
	 * is called.
	 */
	private static final Hashtable<Long, ElementBase> infos = new Hashtable<Long, ElementBase>();

	static {
		ArcObject.initStyle();
		AutoNumInfo.initInfo();
		BoxObject.initDefaults();
		ColumnDefInfo.initInfo();
		CurveObject.initStyle();
		DutmalHeaderControl.initInfo();
		EllipseObject.initDefaults();
		EquationControl.initInfo();
		FootnoteObject.initDefaults();
		GenShapeObjectControl.initInfo();
		HeaderControl.initDefaults();
		IndexMarkRecord.initHeader();
		LineObject.initDefaults();
		LineStyleObject.initStyle();
		ListStyle.initDefaults();
		NewNumberObject.initDefaults();
		NoteSection.initDefaults();
		PageNumPos.initDescriptor();
		PageNumRecord.initDefaults();
		ParaNumInfo.initInfo();
		PictureRecord.initDefaults();
		PolygonObject.initDefaults();
		SectionDef.initDefaults();
		ShapeCompContainer.initTemplates();
		ShapeControl.initShared();
		ShapeStyle.initDefaults();
		StyleDefaults.initialize();
		StyleDefaultsAlt.initialize();
		StyleDefaultsC.initialize();
		TableRecord.initTable();
	}

	private ControlRegistry() {
	}

	static void register(ElementBase info) {
		if (info != null) {
			// A null descriptor is ignored; a second descriptor with the same id replaces the
			// first.
			infos.put(Long.valueOf(info.getCtrlId()), info);
		}
	}

	public static ElementBase findInfo(long ctrlId) {
		// Null for an id that was never registered.
		return infos.get(Long.valueOf(ctrlId));
	}

	public static ElementBase find(long ctrlId) {
		return findInfo(ctrlId);
	}
}
