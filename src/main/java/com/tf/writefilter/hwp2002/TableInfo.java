package com.tf.writefilter.hwp2002;

/**
 * Descriptor of the table control ('tbl '); creates its records through TableRecord.
 */
class TableInfo extends ElementBase {
	@Override
	ControlBase createRecord() {
		return TableRecord.create();
	}
}
