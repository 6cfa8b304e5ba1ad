package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.CharacterStyle;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.ParagraphStyle;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.StyleDefinition;
import java.io.IOException;

/**
 * Style item.
 * <p>Style item</p>
 */
public class StyleItem {

	public static final int STYLE_PARA = 0x02;
	public static final int STYLE_CHAR = 0x00;

	/**
	 * constructor.
	 */
	public StyleItem() {		reset();	}
	
	/**
	 * Shape ids are stored in the file as reference indices; the controller maps them in both
	 * directions, so the id fields always hold the shape id and not the index.
	 */
	public void process(RecordStream stream, int index) throws IOException, XmlModelException {
		Controller controller = stream.getDocument().getController();
		if(stream.isWriting()) {
			int paraShapeIndex = 0;
			// Only a paragraph style carries a para shape; a character style writes 0.
			if(isParaStyle()) paraShapeIndex = (int)controller.getParaShapeRefIndex(paraShape.id);
			long charShapeIndex = controller.getCharShapeRefIndex(charShape.id);

			stream.writeTag(26L);
			stream.writeString(names[0].toString());
			stream.writeString(names[1].toString());
			stream.writeUInt8(type);
			stream.writeUInt8(nextStyle);
			stream.writeUInt16(langId);
			stream.writeUInt16(paraShapeIndex);
			stream.writeUInt16(charShapeIndex);
			stream.endRecord();
		} else {
			stream.checkTag(26L);
			// Each name is read into a buffer of at most 0x20 characters.
			stream.readString(names[ 0 ], 0x20 ) ;
			stream.readString(names[ 1 ], 0x20 ) ;
			type		= stream.readUInt8();
			nextStyle	= stream.readUInt8();
			langId = stream.readUInt16();
			int paraShapeIndex = stream.readUInt16();
			// STYLE tail: BYTE kind, BYTE next style, INT16 language, UINT16 para shape, UINT16 char shape.
			long charShapeIndex = stream.readUInt16();
			stream.endRecord();

			long paraShapeId = 0;
			if(isParaStyle()) paraShapeId = controller.getParaShapeIdFromRef(paraShapeIndex);
			long charShapeId = controller.getCharShapeIdFromRef(charShapeIndex);
			// The conversion to int truncates anything beyond 32 bits.
			paraShape.id = (int)paraShapeId;
			charShape.id = (int)charShapeId;

			if(DebugUtil.dumpEnabled) dumpItem(index);
		}
	}

	/**
	 * dump item contents (for debug)
	 * 
	 * @param index style index
	 */
	void dumpItem(int index)
	{		
		if (DebugUtil.dumpEnabled)
		{
			DebugUtil.beginBlock(1, "[STYLE ITEM ID ="+index+"]");
			DebugUtil.log(0, "<StyleName> LocalName=\""+names[0].toString()
										 +"\", EngName=\""+names[1].toString()
										 +"\",\r\n");
			if(isParaStyle())
					DebugUtil.log(0, "<ParaStyle> ParaShapeID="+paraShape.id
										 +", CharShapeID="+charShape.id
										 +", NextStyle="+nextStyle
										 +", LangId="+langId
										 +"\r\n");
			else	DebugUtil.log(0, "<CharStyle> CharShapeID="+charShape.id
										 +", LangId="+langId
										 +"\r\n");
			DebugUtil.indent(-1);
		}
	}

	void reset()
	{
		// Both names start empty. langId is not reset, so it keeps its earlier value.
		names[0] = new StringBuffer(); names[1] = new StringBuffer();
		type = 0; nextStyle = 0; charShape.id = 0; paraShape.id = 0;
	}

	/**
	 * The type takes the low two bits: 0 means paragraph, 1 means character. isParaStyle()
	 * compares with 0, not with STYLE_PARA.
	 */
	public final long getType() { return BitUtil.extract(type, 0, 2); }
	public final void setType(long v) { type = (short) BitUtil.insert(type, 0, 2, (int)v);	}

	/**
	 * return 'next style' id
	 */
	public final short getNextStyle() { return nextStyle; }
	/**
	 * set 'next style' id
	 */
	public final void setNextStyle(int v) { nextStyle = (short)v; }

	public final int getLangId() { return langId; }
	public final void setLangId(long v) {langId = (int)v; }

	/**
	 * @return 0 when the first name is set, otherwise 1.
	 */
	public int getDefaultNameIndex() {
		// An empty first name, or one with a leading NUL character, selects the second name.
		return names[0].length() > 0 && names[0].charAt( 0 )!=0x00 ? 0 : 1;
	}

	/**
	 * An index of -1 picks the name from getDefaultNameIndex(); any other value is used directly,
	 * so it must be 0 or 1.
	 */
	public String getName(int i) {
		if(i == -1)
			i = getDefaultNameIndex(); // if -1 is specified, then return default name index
		return names[i].toString();
	}

	public Style getCharShapeRef() {
		return (Style)SharedParsers.getCharShapeTable().getItem(charShape.id);
	}

	public ParaShape getParaShapeRef() {
		return (ParaShape)SharedParsers.getParaShapeTable().getItem(paraShape.id);
	}

	public long getCharShapeId() { return charShape.id; }
	public long getParaShapeId() { return paraShape.id; }

	/**
	 * return 'is this style item is for paragraph' 
	 */
	public boolean isParaStyle() { return getType()==0; }
	/**
	 * return 'is this style item is for character' 
	 */
	public boolean isCharStyle() { return getType()==1; }

	private StringBuffer names[] = new StringBuffer[2];
	private short type;
	protected short nextStyle;
	private int langId;
	private CharShapeRef charShape = new CharShapeRef();
	private ParaShapeRef paraShape = new ParaShapeRef();

	/**
	 * Any type other than 0, including 2 and 3, becomes a character style.
	 */
	public void toXml(HwpDocumentReader reader) {
		StyleDefinition item = null;
		if(isParaStyle()) {
			item = new ParagraphStyle();
			ParaShape paraShapeItem = (ParaShape)SharedParsers.getParaShapeTable().getItem(paraShape.id);
			ParagraphProperties paraProps = new ParagraphProperties();
			ShapeCursor.applyParaShape(reader, paraProps, paraShapeItem);
			((ParagraphStyle)item).setParagraphProperties(paraProps);

			Style charShapeItem = (Style)SharedParsers.getCharShapeTable().getItem(charShape.id);

			RunProperties runProps = new RunProperties();
			ShapeCursor.applyCharShape(runProps, charShapeItem);
			((ParagraphStyle)item).setRunProperties(runProps);
		} else {
			item = new CharacterStyle();
			Style charShapeItem = (Style)SharedParsers.getCharShapeTable().getItem(charShape.id);
			RunProperties runProps = new RunProperties();
			ShapeCursor.applyCharShape(runProps, charShapeItem);
			((CharacterStyle)item).setRunProperties(runProps);
		}
		item.setName(names[ 0 ]. toString());
		// The style id is the count of styles before this one is added, so ids come out as 0, 1, 2
		// in the order toXml is called.
		item.setStyleId(Integer.toString(reader.xmlDocument.getStyleCount()));
		reader.xmlDocument.addStyle(item);
	}
	
}
