package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.w.AnchoredObject;
import com.tf.writefilter.xmlmodel.w.Paragraph;
import com.tf.writefilter.xmlmodel.w.InlineObject;

public class ShapeControl extends AbstractRecord {
	
	public ElementBase getStyle() { return sharedRecord; }
	public static ElementDefinition sharedRecord = null;
	public static final int RECORD_ID = 158;
	public static ControlBase create() {
		return new ShapeControl();
	}

	static InfoWrapper sharedRecordFactory = null;
	public static void initShared() {
		sharedRecord = new ElementDefinition();
		sharedRecord.ctrlChar = '\u0003';
		sharedRecord.ctrlId = Constants.CTRL_FIELD_BOOKMARK;
		sharedRecord.size = RECORD_ID;
		sharedRecord.parent = null;
		sharedRecord.flags = 0x02000000L;
		sharedRecordFactory = new InfoWrapper(sharedRecord);				
	}
	public void writeXml(HwpDocumentReader reader, Paragraph parent, boolean fromSection) {
		if(fromSection) {
			AnchoredObject node= new AnchoredObject();
						node.setId(this.getId());
						node.setIdRef(this.getId());
			parent.addAnchoredObject(node);
		}else {
			InlineObject node= new InlineObject();
						node.setId(this.getId());
						node.setIdRef(this.getId());
			parent.addInlineObject(node);
		}
}
}
