package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.BoolFormat;
import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

/**
 * Caption.
 */
public class CaptionControl extends ParaListObject {
	
	public long getSize() { return 32; }
	
	/**
	 * Defaults: all flags cleared, then side set to 3; lastWidth of -1 marks it as not yet set.
	 */
	public boolean attach(HwpWriteContext context, ControlBase parent) {
		if (!super.attach(context, parent)) return false;
		flags = 0x0000000000000000;
		width = Constants.getDefault(30);
		gap = (short)Constants.getDefault(3);
		lastWidth = -1;
		setSide(SIDE_BOTTOM);
		return true;
	}

	/**
	 * The caption fields are handled only when ctrl is non-null; the base element is processed
	 * first either way.
	 */
	protected void serializeDetails(RecordStream stream, ControlBase ctrl) throws IOException, XmlModelException {
		DebugUtil.enter();
		super.serializeDetails(stream, ctrl);
		DebugUtil.exit();
		if (ctrl!=null) {
			// Both branches take the four fields in the same order: flags, width, gap, lastWidth.
			if (stream.isWriting()) {
				stream.writeLong(flags);
				stream.writeUInt32(width);
				stream.writeUInt16(gap);
				stream.writeUInt32(lastWidth);
			} else {
				flags = stream.readLong();
				width = (int)stream.readUInt32();
				gap = (short)stream.readUnsignedShort();
				lastWidth = (int)stream.readUInt32();
			}
		}
		// Dumps only on the read path.
		if (DebugUtil.dumpEnabled && !stream.isWriting()) dump(ctrl);
	}

	public void dump(ControlBase parent) {
		if (DebugUtil.dumpEnabled) {
			DebugUtil.beginBlock(1, "[Caption]");
			super.dump(parent);
			if (parent!=null) {
				DebugUtil.log(
					0,
					"<CAPTION> Side="+Long.toString(getSide())+
						", FullSize="+BoolFormat.format(isFullSize())+
						", Width="+Long.toString(width)+
						", Gap="+Long.toString(gap)+
						", LastWidth="+Long.toString(lastWidth)+
						"\r\n" );
			}
			DebugUtil.indent(-1);
		}
	}

	public static final int SIDE_LEFT = 0;
	public static final int SIDE_RIGHT = 1;
	public static final int SIDE_TOP = 2;
	public static final int SIDE_BOTTOM = 3;

	
	/**
	 * The side takes bits 0 and 1 of flags, so it ranges from 0 to 3; the full-size flag is bit 2.
	 */
	public final long getSide() { return BitUtil.extract(flags, 0, 2); }
	public final void setSide(long v) { flags = BitUtil.insert(flags, 0, 2, (int)v); }
	public final boolean isFullSize() { return BitUtil.extract(flags, 2, 1)!=0; }
	public final void setFullSize(long v) { flags = BitUtil.insert(flags, 2, 1, (int)v); }
	public final int getWidth() { return width; }
	public final void setWidth(long v) { width = (int)v; }
	public final int getGap() { return gap; }
	public final void setGap(long v) { gap = (short)v; }
	public final int getLastWidth() { return lastWidth; }
	public final void setLastWidth(long v) { lastWidth = (int)v; }

	private long flags;
	private int width;
	private short gap;
	private int lastWidth;
}
