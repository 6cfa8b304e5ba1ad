/*
 * Reads, writes, applies and dumps parameter values that nest recursively. Each value starts with
 * a short type code and is followed by a payload: a bin data id, text, a nested set, a nested
 * array, or a 4-byte number. Bin data ids are translated through the document's BinDataList when a
 * BaseDocument is given. When none is given, a bin data id is read raw, and on writing it is
 * registered with the global IdRegistry. The apply methods walk the same nesting to register every
 * bin data id with a reader. The dump methods print the structure only when dumping is enabled.
 * Small bit helpers split words and bytes and scale relative sizes.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.tf.writefilter.hwp2002.util.DebugUtil;

/**
 * Utilities to read, write and dump parameter sets and parameter arrays.
 */
public class ParameterSetUtils {

    /**
     * The layout is a short set id and an item count, then a short item id and a typed value for
     * each item. If put rejects an item, reading stops with an IOException, and the items already
     * added stay in the set.
     */
    public static void readParameterSet(RecordStream stream, RecordData parameterSet, BaseDocument bookContext) throws IOException {
        // One TypedValue is reused for every item; readParameter clears it at the start of each
        // call.
        TypedValue value = new TypedValue();
        int setId = stream.readShort();
        int itemCount = (int) stream.readCount();

        parameterSet.setId(setId);

        for (int i = 0; i < itemCount; ++i) {
            int itemID = stream.readShort();
            ParameterSetUtils.readParameter(stream, value, bookContext);

            if (!parameterSet.put(itemID, value)) {
                if (DebugUtil.assertEnabled) {
                    DebugUtil.verify(false);
                }
                throw new IOException();
            }
        }
    }

    /**
     * Writes the same layout that readParameterSet reads, with items in the order given by
     * keyIterator.
     */
    public static void writeParameterSet(RecordStream stream, RecordData parameterSet, BaseDocument bookContext) throws IOException {
        stream.writeShort((int) parameterSet.getId());
        stream.writeCount(parameterSet.size());

        // An empty set is written as just its id and a count of 0.
        if (parameterSet.size() == 0) {
            return;
        }

        Iterator it = parameterSet.keyIterator();
        while (it.hasNext()) {
            Long itemId = (Long) it.next();
            TypedValue value = parameterSet.get(itemId.longValue());

            // The long item id is narrowed to an int and then written as a short.
            stream.writeShort((int) itemId.longValue());
            ParameterSetUtils.writeParameter(stream, value, bookContext);
        }
    }

    /**
     * Registers every bin data value found at any depth of nested sets and arrays with the
     * reader's BinDataList. Values of other types are ignored.
     */
    public static void applyParameterSet(RecordData parameterSet, HwpDocumentReader context) {
        Iterator it = parameterSet.keyIterator();
        while (it.hasNext()) {
            Long itemID = (Long) it.next();
            TypedValue tv = parameterSet.get(itemID.longValue());

            if (tv.type == TypedValue.TYPE_BINDATA) {
                context.getBinDataList().register(tv.longValue);

            } else if (tv.type == TypedValue.TYPE_SET) {
                applyParameterSet(tv.paramSet, context);

            } else if (tv.type == TypedValue.TYPE_ARRAY) {
                applyParameterArray(tv.paramArray, context);
            }

        }
    }

    /**
     * Works like applyParameterSet, but each index is copied into one reused TypedValue before its
     * type is checked.
     */
    public static void applyParameterArray(ListData parameterArray, HwpDocumentReader context) {
        int count = parameterArray.size();
        TypedValue tv = new TypedValue();

        for (int i = 0; i < count; ++i) {
            parameterArray.get(i, tv);

            if (tv.type == TypedValue.TYPE_BINDATA) {
                context.getBinDataList().register(tv.longValue);

            } else if (tv.type == TypedValue.TYPE_SET) {
                applyParameterSet(tv.paramSet, context);

            } else if (tv.type == TypedValue.TYPE_ARRAY) {
                applyParameterArray(tv.paramArray, context);

            }
        }
    }

    /**
     * An array is written as a count followed by the values alone; unlike a set, no item ids are
     * written.
     */
    public static void writeParameterArray(RecordStream stream, ListData parameterArray, BaseDocument bookContext) throws IOException {
        TypedValue value = new TypedValue();

        int arrayItemCount = parameterArray.size();

        stream.writeCount(arrayItemCount);

        for (int i = 0; i < arrayItemCount; ++i) {
            parameterArray.get(i, value);
            ParameterSetUtils.writeParameter(stream, value, bookContext);
        }
    }

    /**
     * Read a ParameterArray from a DataStream.
     * 
     * @param stream The DataStream.
     * @throws IOException  
     */
    public static void readParameterArray(RecordStream stream, ListData parameterArray, BaseDocument bookContext) throws IOException {
        // All items are read into a temporary list before the array is resized. An IOException
        // from readParameter therefore leaves the array untouched. If set fails, the method
        // returns quietly, and later slots keep whatever resize put there.
        int arrayItemCount = (int) stream.readCount();

        // read the items first so the array only grows by what the stream holds
        List<TypedValue> items = new ArrayList<TypedValue>();
        for (int i = 0; i < arrayItemCount; ++i) {
            TypedValue value = new TypedValue();
            readParameter(stream, value, bookContext);
            items.add(value);
        }

        parameterArray.resize(items.size());

        for (int i = 0; i < items.size(); ++i) {
            TypedValue value = items.get(i);
            if (!parameterArray.set(i, value)) {
                // error
                return;
            }
        }
    }

    /**
     * The type short is written first, then a payload chosen by type. For example, text "ab" is
     * written as the short 2 followed by the string, while empty text is written as the short 0
     * alone.
     */
    public static void writeParameter(RecordStream stream, TypedValue value, BaseDocument bookContext) throws IOException {
        // write parameterType(Short)
        stream.writeShort(value.type);

        if (value.type == TypedValue.TYPE_BINDATA) {

            if (bookContext != null) {
                // With a document, the loaded id is mapped back to its stored offset, reversing
                // the fromOffset step in readParameter.
                stream.writeId((int) bookContext.getBinDataList().toOffset(value.longValue));
            }
            else {
                stream.writeId((int) IdRegistry.getInstance().getBinDataList().register(value.longValue));   
            }

        } else if (value.type == TypedValue.TYPE_TEXT) {// string

            int len = value.text.length();

            stream.writeShort(len);

            if (len != 0) {
                stream.writeString(value.text.toString());
            }

        } else if (value.type == TypedValue.TYPE_SET) {
            // write parameterSet
            writeParameterSet(stream, value.paramSet, bookContext);

        } else if (value.type == TypedValue.TYPE_ARRAY) {
            // write parameterArray
            writeParameterArray(stream, value.paramArray, bookContext);
        }
        else {
            stream.writeFlags(value.longValue);
        }
    }

    /**
     * Read a Parameter Item from a DataStream into a Parameter Item.
     * 
     * @param stream The DataStream.
     * @param value The Parameter Item to be read.
     * @throws IOException 
     */
    public static void readParameter(RecordStream stream, TypedValue value, BaseDocument bookContext) throws IOException {
        // The value is cleared first because callers reuse one TypedValue; without this, fields
        // such as paramSet could leak over from the previous item.
        TypedValue.clear(value);
        // read parameterType(Short)
        value.type = stream.readShort();

        if (value.type == TypedValue.TYPE_BINDATA) {
            int binId = stream.readShort();
            // set binary data id
            if (bookContext != null) {
                // A stored bin data id becomes a loaded id here; writeParameter maps it back with
                // toOffset.
                value.longValue = bookContext.getBinDataList().fromOffset(binId);
            } else {
                value.longValue = binId;
            }
        } else if (value.type == TypedValue.TYPE_TEXT) {// string
            StringBuffer sb = new StringBuffer();

            stream.readString(sb);
            TypedValue.setText(value, sb.toString());

        } else if (value.type == TypedValue.TYPE_SET) {
            // read parameterSet
            RecordData set = new RecordData();

            // The nested set is read into a new RecordData, so the reading recurses as deep as the
            // stream's nesting goes.
            readParameterSet(stream, set, bookContext);
            value.paramSet = set;

        } else if (value.type == TypedValue.TYPE_ARRAY) {
            // read parameterArray
            ListData array = new ListData();

            ParameterSetUtils.readParameterArray(stream, array, bookContext);
            value.paramArray = array;

        } else {
            // otherwise - 4byte uint flags;
            value.longValue = stream.readUInt();
        }
    }

    /**
     * Nothing is printed when dumping is disabled or the set is empty. The indent change of +1 is
     * undone by -1 at the end, so nested sets print one level deeper than their parent.
     */
    public static void dumpParameterSet(RecordData parameterSet) {
        if (!DebugUtil.dumpEnabled) {
            return;
        }

        if (parameterSet.size() == 0)
            return;
        DebugUtil.indent(1);

        DebugUtil.print(0, "[ParameterSet] ID=0x" + parameterSet.getId() + ", Count=" + parameterSet.size() + "\r\n");

        Iterator it = parameterSet.entryIterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            dumpParameter((TypedValue) entry.getValue());
        }

        DebugUtil.indent(-1);
    }

    public static void dumpParameterArray(ListData parameterArray) {
        if (!DebugUtil.dumpEnabled) {
            return;
        }

        TypedValue item = new TypedValue();

        int count = parameterArray.size();
        if (count == 0)
            return;

        DebugUtil.indent(1);

        DebugUtil.print(0, "[ParameterArray] Count=" + Long.toString(parameterArray.size()) + "\r\n");
        for (int i = 0; i < count; ++i) {
            parameterArray.get(i, item);
            dumpParameter(item);
        }

        DebugUtil.indent(-1);
    }

    /**
     * Type codes 6 to 9 print longValue and codes 2 to 5 print intValue. Any type not listed
     * prints nothing.
     */
    public static void dumpParameter(TypedValue value) {
        if (!DebugUtil.dumpEnabled) {
            return;
        }

        switch (value.type) {
            case 6:
            case 7:
            case 8:
            case 9: {
                DebugUtil.print(0, "<UINT> VALUE=" + Long.toString(value.longValue) + "\r\n");
                break;
            }
            case 2:
            case 3:
            case 4:
            case 5: {
                DebugUtil.print(0, "<INT> VALUE=" + Long.toString(value.intValue) + "\r\n");
                break;
            }
            case TypedValue.TYPE_TEXT: {
                DebugUtil.print(0, "<BSTR> \"" + value.text.toString() + "\"\r\n");
                break;
            }
            case TypedValue.TYPE_BINDATA: {
                // The id is printed in binary, so an id of 5 appears as 101.
                DebugUtil.print(0, "<BINDATA> ID=" + Long.toBinaryString(value.longValue) + "\r\n");
                break;
            }
            case TypedValue.TYPE_SET: {
                dumpParameterSet(value.paramSet);
                break;
            }
            case TypedValue.TYPE_ARRAY: {
                dumpParameterArray(value.paramArray);
                break;
            }
            default: {
                break;
            }
        }
    }

    
    static public void readString(RecordStream ds, StringBuffer str) throws IOException {
        ds.readString(str);
    }
    
    /**
     * The target is cleared and then filled one char at a time, so an empty stream string leaves
     * it empty.
     */
    static public void readStringInto(RecordStream ds, StringBuf str) throws IOException {
        // read into a StringBuffer first, then copy char by char
        StringBuffer strbuf = new StringBuffer();
        str.clear();
        ds.readString(strbuf);
        
        for (int i = 0; i < strbuf.length(); ++i) {
            str.append(strbuf.charAt(i));
        }
    }

    // /////////////////////////////////////////////////////////////////

    public static int scaleValue(ListBase baseRecord, int value) {
        // relative values are a percentage of the record's base size
        if (Constants.getRelativeFlag(value) != 0) {
            // A relative value is a percentage of the base size, and the integer division
            // truncates. For example, a base of 200 and a value of 30 gives 60, while a base of 7
            // and a value of 50 gives 3.
            int baseValue = baseRecord.getBaseSize();
            
            return (baseValue * Constants.getAbsoluteValue(value) / 100);
        } 
                
        return (Constants.getAbsoluteValue(value) );
    }

    
    
    /**
     * For example, 0x12345678 gives 0x5678.
     */
    static public final int lowWord(int x) {
        return x & 0xFFFF;
    }

    /**
     * The mask removes the sign bits copied in by the arithmetic shift, so 0x80000000 gives 0x8000
     * rather than a negative number.
     */
    static public final int highWord(int x) {
        return (x >> 16) & 0xFFFF;
    }

    static public final short lowByte(short x) {
        return (short) (x & 0x00FF);
    }

    /**
     * The mask keeps the result between 0 and 255 even for a negative short: 0x1234 gives 0x12 and
     * 0xFF00 gives 0xFF.
     */
    static public final short highByte(short x) {
        return (short) ((x >> 8) & 0x00FF);
    }

    /**
     * These constants mark bit 31, mark bit 30, and mask the low 30 bits of an int.
     */
    public static final int FLAG_NEGATIVE = 0x80000000;
    public static final int FLAG_HIGH = 0x40000000;
    public static final int VALUE_MASK = 0x3FFFFFFF;

    /**
     * Fails verification when assertions are enabled and otherwise returns 0.
     */
    public static final long nullValue() {
        if (DebugUtil.assertEnabled) {
            DebugUtil.verify(false);
        }
        return 0L;
    }
}
