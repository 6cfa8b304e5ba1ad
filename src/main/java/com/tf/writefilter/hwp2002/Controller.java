package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.util.Vector;

/**
 * Loads the DocInfo tables that follow ID_MAPPINGS into the shared tables (SharedParsers) and
 * maps between the file's indices and the shared ids.
 * <p>File references: char shape, para shape, tab def and style indices are 0-based; border
 * fill, numbering and bullet references are 1-based (0 = none).</p>
 */
public class Controller
{
    public BaseDocument document;

    /** Face names per language (7 groups of FACE_NAME records). */
    private Vector[] faceNames = new Vector[Style.LANG_COUNT];

    /**
     * Index i holds the shared id of file index i. For the border fill, numbering and bullet
     * arrays, that is 1-based reference i + 1.
     */
    private long[] borderFillIds = new long[0];
    private long[] charShapeIds = new long[0];
    private long[] tabDefIds = new long[0];
    private long[] numberingIds = new long[0];
    private long[] bulletIds = new long[0];
    private long[] paraShapeIds = new long[0];

    public Controller()
    {
        for (int i = 0; i < faceNames.length; i++)
            faceNames[i] = new Vector();
    }

    /**
     * Reads, in ID_MAPPINGS order, the record groups idMappingCounts[1..14] from the document's stream:
     * FACE_NAME x7, BORDER_FILL, CHAR_SHAPE, TAB_DEF, NUMBERING, BULLET, PARA_SHAPE, STYLE.
     * BIN_DATA (idMappingCounts[0]) is read before by BinDataMap.
     */
    public void initialize() throws IOException, XmlModelException
    {
        RecordStream stream = document.stream;
        int[] idMappingCounts = document.idMappingCounts;

        // The face name groups use counts 1 to LANG_COUNT, and the tables after them are read at
        // the fixed indices 8 to 14. This only lines up when LANG_COUNT is 7.
        for (int lang = 0; lang < Style.LANG_COUNT; lang++)
        {
            // Cleared so a repeated initialize does not append a second copy.
            faceNames[lang].removeAllElements();
            for (int i = 0; i < idMappingCounts[1 + lang]; i++)
                faceNames[lang].addElement(readFaceName(stream));
        }

        borderFillIds = new long[idMappingCounts[8]];
        for (int i = 0; i < idMappingCounts[8]; i++)
        {
            BorderFill fill = new BorderFill();
            // Border fills get their 1-based reference; tab defs below get their 0-based index.
            fill.serialize(stream, i + 1);
            borderFillIds[i] = SharedParsers.getBorderFillTable().addItem(fill);
        }

        charShapeIds = new long[idMappingCounts[9]];
        for (int i = 0; i < idMappingCounts[9]; i++)
        {
            Style style = new Style();
            style.serialize(stream);
            charShapeIds[i] = SharedParsers.getCharShapeTable().addItem(style);
        }

        tabDefIds = new long[idMappingCounts[10]];
        for (int i = 0; i < idMappingCounts[10]; i++)
        {
            TabDef tabDef = new TabDef();
            tabDef.serialize(stream, i);
            tabDefIds[i] = SharedParsers.getTabDefTable().addItem(tabDef);
        }

        numberingIds = new long[idMappingCounts[11]];
        for (int i = 0; i < idMappingCounts[11]; i++)
        {
            Numbering numbering = new Numbering();
            numbering.serialize(stream);
            numberingIds[i] = SharedParsers.getNumberings().addItem(numbering);
        }

        bulletIds = new long[idMappingCounts[12]];
        for (int i = 0; i < idMappingCounts[12]; i++)
        {
            BulletItem bullet = new BulletItem();
            bullet.serialize(stream);
            bulletIds[i] = SharedParsers.getBullets().addItem(bullet);
        }

        paraShapeIds = new long[idMappingCounts[13]];
        for (int i = 0; i < idMappingCounts[13]; i++)
        {
            ParaShape paraShape = new ParaShape();
            paraShape.readWrite(stream, i);
            paraShapeIds[i] = SharedParsers.getParaShapeTable().addItem(paraShape);
        }

        // STYLE records come last and are read by the first section's handle, after the tables
        // above are loaded.
        document.getDocContext().getFirstSection().getHandle().readStyles(stream);
    }

    /**
     * FACE_NAME (tag 19): BYTE attributes, WORD-length name; the rest is left to endRecord.
     */
    private String readFaceName(RecordStream stream) throws IOException, XmlModelException
    {
        StringBuffer name = new StringBuffer();
        stream.beginRecord(19L);
        stream.readUInt8();
        stream.readString(name);
        stream.endRecord();
        return name.toString();
    }

    /**
     * At output time: keeps the document (the styles are written by the root list's setDocument).
     */
    public void setDocument(HwpDocumentReader reader)
    {
        this.document = reader;
    }

    /** Bullet or numbering item -> its list id (w:listDef id; the w:list id is one more). */
    private java.util.IdentityHashMap<BulletBase, Integer> listIds = new java.util.IdentityHashMap<BulletBase, Integer>();

    /**
     * The w:list (ilfo) id of a para shape's bullet or numbering head, 0 when it has none. The
     * w:listDef and w:list of a bullet or numbering are written on its first use.
     */
    public int getListInstanceId(HwpDocumentReader reader, ParaShape ps)
    {
        // Bullet is checked before numbering, so a para shape that reports both uses its bullet.
        BulletBase head = ps.isBullet() ? ps.getBullet() : ps.isNumbering() ? ps.getNumbering() : null;
        if (head == null)
            return 0;
        // Keyed by identity: two bullet items with equal content still get separate lists.
        Integer listId = listIds.get(head);
        if (listId == null)
        {
            // List ids follow first use. The first head gets listDef 0 and list 1, the next gets
            // listDef 1 and list 2.
            listId = Integer.valueOf(listIds.size());
            listIds.put(head, listId);
            // The levels are built once, on the first call for this head.
            if (head instanceof BulletItem)
                ((BulletItem)head).buildBulletLevels(reader, listId.intValue());
            else
                ((Numbering)head).buildNumberingLevels(reader, listId.intValue());
        }
        // One is added so that 0 stays free to mean no list.
        return listId.intValue() + 1;
    }

    /** Face name of a language group by its 0-based index, or null. */
    public String getFaceName(int lang, int index)
    {
        // An out-of-range language or index gives null rather than an exception.
        if (lang < 0 || lang >= faceNames.length || index < 0 || index >= faceNames[lang].size())
            return null;
        return (String)faceNames[lang].elementAt(index);
    }

    // 0-based file index -> shared id (0 when out of range) and back (-1 when unknown)
    private static long idAt(long[] ids, long index)
    {
        // Out of range, negative included, gives 0, the same as no reference.
        return (index >= 0 && index < ids.length) ? ids[(int)index] : 0;
    }

    private static long indexOf(long[] ids, long id)
    {
        for (int i = 0; i < ids.length; i++)
        {
            if (ids[i] == id)
                return i;
        }
        return -1;
    }

    // 1-based file reference -> shared id (0 = none) and back
    private static long idAtRef(long[] ids, long ref)
    {
        // Reference 3 reads index 2; 0 or a negative reference gives 0.
        return ref <= 0 ? 0 : idAt(ids, ref - 1);
    }

    private static long refOf(long[] ids, long id)
    {
        // An id not in the table gives -1 + 1 = 0, the same result as no reference.
        return id <= 0 ? 0 : indexOf(ids, id) + 1;
    }

    public long getCharShapeIdFromRef(long index)
    {
        return idAt(charShapeIds, index);
    }

    public long getCharShapeRefIndex(int id)
    {
        // This is 0-based, so an unknown id gives -1 here, not 0.
        return indexOf(charShapeIds, id);
    }

    public long getParaShapeIdFromRef(int index)
    {
        return idAt(paraShapeIds, index);
    }

    public long getParaShapeRefIndex(int id)
    {
        return indexOf(paraShapeIds, id);
    }

    public long getTabDefId(int index)
    {
        return idAt(tabDefIds, index);
    }

    public long getTabDefIndex(int id)
    {
        return indexOf(tabDefIds, id);
    }

    public long getNumberingId(int ref)
    {
        return idAtRef(numberingIds, ref);
    }

    public long getNumberingIndex(long id)
    {
        return refOf(numberingIds, id);
    }

    public long getBulletId(int ref)
    {
        return idAtRef(bulletIds, ref);
    }

    public long getBulletIndex(long id)
    {
        return refOf(bulletIds, id);
    }

    public long getBorderFillId(int ref)
    {
        return idAtRef(borderFillIds, ref);
    }

    public long mapBorderFillId(int ref)
    {
        return getBorderFillId(ref);
    }

    public long getBorderFillIndex(int id)
    {
        return refOf(borderFillIds, id);
    }

    /** The border fill of a 1-based file reference, or null. */
    public BorderFill getBorderFill(int ref)
    {
        return (BorderFill)SharedParsers.getBorderFillTable().getItem(getBorderFillId(ref));
    }

    /** Outline numbering of a section: shared numbering id -> 1-based file reference. */
    public long toFileId(long id)
    {
        return getNumberingIndex(id);
    }

    /** Outline numbering of a section: 1-based file reference -> shared numbering id. */
    public long fromFileId(int ref)
    {
        return getNumberingId(ref);
    }
}
