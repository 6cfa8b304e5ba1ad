package com.tf.writefilter.hwp2002;

import java.io.IOException;

public class NoteSection extends ControlBase {
	@Override
	public ElementBase getInfo() {
		return defaultInfo;
	}

	public static ControlBase createNoteSection() {
		return new NoteSection();
	}

	public static void initDefaults() {
		defaultInfo = new HiddenCommentInfo();

		defaultInfo.ctrlChar = '\u000f';
		defaultInfo.ctrlId = HwpDefs.CTRL_HIDDEN_COMMENT;
		defaultInfo.size = RECORD_TYPE;
		defaultInfo.parent = null;
		defaultInfo.flags = 0L;

		defaultWriter = new InfoWrapper(defaultInfo);

		nextAnnotationId = 0;
	}

	@Override
	public boolean handle(HwpWriteContext context, RecordData recordData) {
		// The body list is created before the base handling. If that fails, the control is not
		// handled and false is returned.
		if (!body.attach(context, this))
			return false;

		return super.handle(context, recordData);
	}

	@Override
	public void onStart(HwpWriteContext context) {
		// The body is started before the control itself.
		body.detach(context);
		super.onStart(context);
	}

	@Override
	public void readChild(RecordStream stream, boolean ctrlHeader) throws IOException, com.tf.writefilter.xmlmodel.XmlModelException {
		com.tf.writefilter.hwp2002.util.DebugUtil.enter();
		super.readChild(stream, ctrlHeader);
		com.tf.writefilter.hwp2002.util.DebugUtil.leave();
		
		// The body is read or written only on the non-ctrlHeader pass, after the control's own data,
		// so it follows those fields in the stream.
		if (!ctrlHeader) {
			com.tf.writefilter.hwp2002.util.DebugUtil.enter();
			body.serialize(stream, this);
			com.tf.writefilter.hwp2002.util.DebugUtil.leave();
		}

		if (!stream.isWriting() && com.tf.writefilter.hwp2002.util.DebugUtil.dumpEnabled)
			logState(ctrlHeader);
	}

	@Override
	public void logState(boolean ctrlHeader) {
		if (com.tf.writefilter.hwp2002.util.DebugUtil.dumpEnabled) {
			super.logState(ctrlHeader);
		
			// The body is dumped only on the non-ctrlHeader pass, matching the pass in which readChild
			// handles it.
			if (!ctrlHeader) {
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(1, "[숨은설명]");
				body.dump(this);
				com.tf.writefilter.hwp2002.util.DebugUtil.indent(-1);
			}
		}
	}

	public static final int RECORD_TYPE = 175;

	static InfoWrapper defaultWriter = null;
	public static HiddenCommentInfo defaultInfo = null;

	private static int nextAnnotationId = 0;
	
	private ParaListObject body = new ParaListObject();

	ParaListObject getBody() {
		return body;
	}
	
	public void convert(
			HwpDocumentReader context,
			com.tf.writefilter.xmlmodel.w.Paragraph paragraph,
			Style style) {
		com.tf.writefilter.xmlmodel.w.Annotation annotation = new com.tf.writefilter.xmlmodel.w.Annotation();
		// Ids are sequential from 0. initDefaults resets the counter, so numbering restarts each
		// time defaults are initialised.
		annotation.setId(Integer.toString(nextAnnotationId++));

		// The body and every list chained after it through getNext go into the same annotation.
		for (ListBase list = body; list != null; list = list.getNext()) {
			ShapeCursor cursor = list.getCursor();
			list.prepare();
			
			list.writeXml(context, annotation, annotation);

		}
		
		com.tf.writefilter.xmlmodel.w.CommentReference commentRef = new com.tf.writefilter.xmlmodel.w.CommentReference();
		ShapeCursor.applyStyle(commentRef, style);

		// The comment holds the annotation first, then the styled reference.
		com.tf.writefilter.xmlmodel.w.Comment comment = new com.tf.writefilter.xmlmodel.w.Comment();
		comment.add(annotation);
		comment.add(commentRef);

		paragraph.add(comment);
	}
}
