package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.ListDefinition;
import com.tf.writefilter.xmlmodel.w.ListInstance;
import com.tf.writefilter.xmlmodel.w.ListLevel;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import java.io.IOException;

/**
 * Bullet shape item: paragraph head base settings and the bullet character.
 */
public class BulletItem extends BulletBase
{
	public final char getBulletChar()
	{
		return bulletChar;
	}

	public final void setBulletChar(int bulletChar)
	{
		// Only the low 16 bits of the int are kept by the char cast.
		this.bulletChar = (char)bulletChar;
	}

	/**
	 * Returns bullet character.
	 */
	public final char getChar()
	{
		return getBulletChar();
	}

	/**
	 * Every bullet item counts as valid; there is no content check.
	 */
	@Override
	public final boolean isReady()
	{
		return true;
	}

	/**
	 * Copies the bullet character and the base settings.
	 * 
	 * @param other
	 * @return result of copying the base settings.
	 */
	public final boolean copyFrom(BulletItem other)
	{
		bulletChar = other.bulletChar;
		return baseInfo.copyBase(other.baseInfo);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Casts without checking the type, so a null or non-BulletItem argument throws instead of
		// returning false.
		BulletItem other = (BulletItem)obj;

		if (bulletChar != other.bulletChar) {
			return false;
		}
		return baseInfo.isSameBase(other.baseInfo);
	}

	void serialize(RecordStream stream) throws IOException, XmlModelException
	{
		if (stream.isWriting()) {
			// Both branches use the same record tag 24 and the same field order: base info, then
			// one word for the character.
			stream.beginWrite(24L);
			baseInfo.serialize(stream);
			stream.writeWord(bulletChar);
			stream.endRecord();
		} else {
			stream.beginRead(24L);
			baseInfo.serialize(stream);
			bulletChar = (char)stream.readWord();
			// Dumps before endRecord so the output reflects this record before the stream moves
			// on.
			if (DebugUtil.dumpEnabled) {
				debugDump();
			}
			stream.endRecord();
		}
	}

	void debugDump()
	{
		if (DebugUtil.dumpEnabled) {
			DebugUtil.printTitle(1, "[BulletShape ITEM]");
			DebugUtil.printTitle(1, "[PARAHEAD]");
			baseInfo.dumpFields();
			DebugUtil.indent(-1);
			DebugUtil.print(0, "<BulletChar> char=0x" + Long.toHexString(bulletChar) + "\r\n");
			DebugUtil.indent(-1);
		}
	}

	RecordBase getBaseInfo()
	{
		return baseInfo;
	}

	/** HwpPara Head Base. */
	private RecordBase baseInfo = new RecordBase();
	/** Bullet character */
	private char bulletChar;

	public void buildBulletLevels(HwpDocumentReader doc, int listId)
	{
		ListDefinition listDef = new ListDefinition();
		listDef.setId(listId);
		doc.xmlDocument.addListDefinition(listDef);

		// Builds levels 0 through 6, all with the same bullet character, fonts and alignment.
		for (int i = 0; i < 7; ++i) {
			ListLevel listLevel = new ListLevel();
			listDef.addLevel(listLevel);

			listLevel.setLevel(i);
			listLevel.setText(new String(new char[]{bulletChar}));

			RunProperties runProps = new RunProperties();
			// An index of -1 means no style; any other index is looked up in the shared style
			// table and cast to Style.
			// The bullet takes that char shape's font; without one, Wingdings.
			if (this.baseInfo.styleRef.index != -1) {
				Style style = (Style)SharedParsers.getStyleTable().getItem(this.baseInfo.styleRef.index);
				ShapeCursor.applyStyle(runProps, style);
			} else {
				runProps.setAsciiFont("Wingdings");
				runProps.setEastAsiaFont("Wingdings");
			}
			listLevel.setRunProperties(runProps);

			// Alignment values other than 0, 1 and 2 leave the level's alignment at its default.
			switch ((int)this.baseInfo.getAlignment()) {
			case 0:
				listLevel.setAlignment(0);
				break;
			case 1:
				listLevel.setAlignment(1);
				break;
			case 2:
				listLevel.setAlignment(2);
				break;
			}
			listLevel.setNumberFormat(0x17);
		}

		ListInstance listInstance = new ListInstance();
		// The instance id is listId + 1, while the definition it points to keeps listId.
		listInstance.setId(listId + 1); // Identifier is 1-based.
		listInstance.setDefinitionId(listId);
		doc.xmlDocument.addListInstance(listInstance);
	}
}
