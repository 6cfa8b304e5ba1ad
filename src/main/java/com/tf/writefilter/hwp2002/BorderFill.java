/*
 * Holds one border-and-fill record: a flag word of bit fields, a type, width and color for each of
 * four sides plus one diagonal, and a nested BorderAttributes for the fill. serialize reads or
 * writes the fixed part and then the attributes inside one record, depending on the stream's
 * direction. applyBorders and applyBorderLines turn the stored side values into XML border lines.
 * They map each width index to a thickness through getBorderThickness, map each type to a style
 * code through getBorderStyleCode, and split each color into red, green and blue. Side index 0 is
 * left, 1 right, 2 top and 3 bottom throughout, and a negative index in the per-side accessors
 * selects the diagonal.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.UnitConverter;
import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.w.BorderLine;
import com.tf.writefilter.xmlmodel.w.ParagraphBorders;
import com.tf.writefilter.hwp2002.TransformPair;
import com.tf.writefilter.xmlmodel.w.TableCellBorders;
import com.tf.writefilter.xmlmodel.wx.Borders;

public class BorderFill extends BulletBase {

    /**
     * Always reports ready; no field is checked first.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Copies the flag word, the diagonal and each side element by element into this object's own
     * arrays, so the two objects do not share arrays afterwards; the boolean result comes only
     * from the nested attributes copy.
     */
    public boolean copyFrom(BorderFill other) {
        this.attributeFlags = other.attributeFlags;
        for (int i = 0; i < 4; i++) {
            this.borderTypes[i] = other.borderTypes[i];
            this.borderWidths[i] = other.borderWidths[i];
            this.borderColors[i] = other.borderColors[i];
        }
        this.diagonalType = other.diagonalType;
        this.diagonalWidth = other.diagonalWidth;
        this.diagonalColor = other.diagonalColor;

        return this.attributes.copyFrom(other.attributes);
    }

    /**
     * Two fills are equal only when the flag word, all four sides, the diagonal and the nested
     * attributes all match; the argument must be a BorderFill, since it is cast directly.
     */
    @Override
    public boolean equals(Object obj) {
		BorderFill other = (BorderFill) obj;
		if (this.attributeFlags != other.attributeFlags)
			return false;
		for (int i = 0; i < 4; i++) {
			if (this.borderTypes[i]  != other.borderTypes[i]
           		 || this.borderWidths[i] != other.borderWidths[i]
           		 || this.borderColors[i] != other.borderColors[i])
				return false;	
		}
 
		return ( this.diagonalType  == other.diagonalType
       		  && this.diagonalWidth == other.diagonalWidth
       		  && this.diagonalColor == other.diagonalColor
			  && this.attributes.equals(other.attributes));
	}

    /**
     * One method serves both directions: stream.isWriting() picks the branch, and both branches
     * must keep the same field order, because the record is a plain sequence of values. The fixed
     * part is the flag word, then for each side in index order a type byte, a width byte and a
     * color, then the diagonal in the same three-field shape.
     */
    public void serialize(RecordStream stream, int itemNumber) throws IOException, XmlModelException {
		int i;
        if (stream.isWriting()) {
            // Both branches pass the same size argument to the header call, so a change to the
            // fixed layout has to be made in the write and read paths together.
            stream.writeHeader(20L);
            stream.writeUInt16(attributeFlags);
			for (i = 0; i < 4; i++) {
				stream.writeUInt8(borderTypes[i]);
				stream.writeUInt8(borderWidths[i]);
				stream.writeLong(borderColors[i]);
			}
            stream.writeUInt8(diagonalType);
            stream.writeUInt8(diagonalWidth);
            stream.writeLong(diagonalColor);
        } else {
            stream.readHeader(20L);
            // The flag word is read as an unsigned 16-bit value, so after a read only bits 0 to 15
            // can be set.
            attributeFlags = stream.readUInt16();
			for (i = 0; i < 4; i++) {
				borderTypes[i] = stream.readUInt8();
				borderWidths[i] = stream.readUInt8();
				borderColors[i] = stream.readLong();
			}
            diagonalType = stream.readUInt8();
            diagonalWidth = stream.readUInt8();
            diagonalColor = stream.readLong();
        }

        // The nested attributes follow the fixed part in the same record in both directions; the
        // scope calls only bracket them for debug output.
        DebugUtil.enterScope();
        this.attributes.serialize(stream);
        DebugUtil.exitScope();

        // Dumping happens only after a read, when the fields hold the parsed values.
        if (DebugUtil.traceEnabled && (!stream.isWriting())) {
            dumpInfo(itemNumber);
        }

        // The record is closed only after the attributes, so the fixed part and the attributes
        // belong to one record.
        stream.endRecord();
    }

    /**
     * Styling is handed wholly to the nested attributes; the side and diagonal fields are used by
     * applyBorders and applyBorderLines instead.
     */
    public void applyStyle(HwpDocumentReader context) {
        attributes.apply(context);
    }

    @Override
    public void reset() {
        // Passes the attributes' current fill info back through their own setter; the border
        // fields and flag word are left unchanged.
        attributes.setFillInfo(attributes.getFillInfo());
    }

    /**
     * Prints the flag fields, then left, right, top and bottom in index order, then the diagonal
     * and the attributes; nothing is printed unless tracing is on.
     */
    public void dumpInfo(int itemNumber) {
        if (DebugUtil.traceEnabled) {
            DebugUtil.beginBlock(1, "[BorderFill ITEM = " + itemNumber + "]");
            DebugUtil.print(0,
                "<Attribute> ThreeD=" + Long.toString(isThreeDEnabled() ? 1 : 0)
                    + ", Shadow=" + Long.toString(isShadowEnabled() ? 1 : 0)
                    + ", Slash=" + getSlashType()
                    + ", BackSlash=" + getBackSlashType()
                    + ", CrookedSlash=" + getCrookedSlashType() + "\r\n");

            DebugUtil.print(0,
                "<Border LEFT> Type=" + borderTypes[0] + ", Width=" + borderWidths[0]
                    + ", Color=0x" + borderColors[0] + "\r\n");
            DebugUtil.print(0,
                  "<Border RIGHT> Type=" + borderTypes[1] + ", Width=" + borderWidths[1]
                     + ", Color=0x" + borderColors[1] + "\r\n");
            DebugUtil.print(0,
                  "<Border TOP> Type=" + borderTypes[2] + ", Width=" + borderWidths[2]
                     + ", Color=0x" + borderColors[2] + "\r\n");
            DebugUtil.print(0,
                  "<Border BOTTOM> Type=" + borderTypes[3] + ", Width=" + borderWidths[3]
                     + ", Color=0x" + borderColors[3] + "\r\n");
            DebugUtil.print(0,
                "<Diagonal> Type=" + diagonalType + ", Width=" + diagonalWidth
                    + ", Color=0x" + diagonalColor + "\r\n");
            this.attributes.dumpInfo();
            DebugUtil.endBlock(-1);
        }
    }

    /**
     * Reads the one-bit field at offset 0 of the flag word; any non-zero value counts as enabled.
     */
    public final boolean isThreeD() {
        return (BitUtil.getBits((long) attributeFlags, THREE_D_OFFSET, THREE_D_BITS) != 0);
    }

    /**
     * Writes n into the three-D field and keeps the other bits; the result is narrowed back to
     * int.
     */
    public final void setThreeD(int n) {
        attributeFlags = (int) BitUtil.setBits(attributeFlags, THREE_D_OFFSET, THREE_D_BITS, n);
    }

    /**
     * Gives the same answer as isThreeD and is the form dumpInfo prints.
     */
    public final boolean isThreeDEnabled() {
        return isThreeD();
    }

    /**
     * One-bit field at offset 1; any non-zero value counts as enabled.
     */
    public final boolean isShadow() {
        return (BitUtil.getBits((long) attributeFlags, SHADOW_OFFSET, SHADOW_BITS) != 0);
    }

    public final void setShadow(int n) {
        attributeFlags = (int) BitUtil.setBits(attributeFlags, SHADOW_OFFSET, SHADOW_BITS, n);
    }

    public final boolean isShadowEnabled() {
        return isShadow();
    }

    /**
     * Returns the three-bit field at offset 2, so the value lies in 0 to 7; applyBorders draws the
     * slash diagonal only when it is non-zero.
     */
    public final long getSlash() {
        return BitUtil.getBits((long) attributeFlags, SLASH_OFFSET, SLASH_BITS);
    }

    public final void setSlash(int n) {
        attributeFlags = (int) BitUtil.setBits(attributeFlags, SLASH_OFFSET, SLASH_BITS, n);
    }

    public final long getSlashType() {
        return getSlash();
    }

    /**
     * Three-bit field at offset 5; a non-zero value enables the back-slash diagonal in
     * applyBorders.
     */
    public final long getBackSlash() {
        return BitUtil.getBits((long) attributeFlags, BACK_SLASH_OFFSET, BACK_SLASH_BITS);
    }

    public final void setBackSlash(int n) {
        attributeFlags = (int) BitUtil.setBits(attributeFlags, BACK_SLASH_OFFSET, BACK_SLASH_BITS, n);
    }

    public final long getBackSlashType() {
        return getBackSlash();
    }

    /**
     * Two-bit field at offset 8, so the value lies in 0 to 3; within this class it is only read by
     * dumpInfo.
     */
    public final long getCrookedSlash() {
        return BitUtil.getBits((long) attributeFlags, CROOKED_SLASH_OFFSET, CROOKED_SLASH_BITS);
    }

    public final void setCrookedSlash(int n) {
        attributeFlags = (int) BitUtil.setBits(attributeFlags, CROOKED_SLASH_OFFSET, CROOKED_SLASH_BITS, n);
    }

    public final long getCrookedSlashType() {
        return getCrookedSlash();
    }

    public final long getDiagonalType() {
        return this.diagonalType;
    }

    /**
     * The long argument is narrowed to short, keeping the low 16 bits; for example 70000 is stored
     * as 4464.
     */
    public final void setDiagonalType(long n) {
        this.diagonalType = (short) n;
    }

    public final long getDiagonalTypeValue() {
        return getDiagonalType();
    }

    public final long getDiagonalWidth() {
        return this.diagonalWidth;
    }

    public final void setDiagonalWidth(long n) {
        this.diagonalWidth = (short) n;
    }

    public final long getDiagonalWidthValue() {
        return getDiagonalWidth();
    }

    public final long getDiagonalColor() {
        return this.diagonalColor;
    }

    /**
     * Colors are kept as long with no narrowing; the apply methods cast them to int before
     * splitting the channels.
     */
    public final void setDiagonalColor(long n) {
        this.diagonalColor = n;
    }

    public final long getDiagonalColorValue() {
        return getDiagonalColor();
    }

    /**
     * n from 0 to 3 selects left, right, top or bottom, any negative n selects the diagonal, and n
     * above 3 throws ArrayIndexOutOfBoundsException.
     */
    public final long getBorderType(int n) {
        return (n < 0) ? this.diagonalType : (long) borderTypes[n];
    }

    public final long getBorderWidth(int n) {
        return (n < 0) ? this.diagonalWidth : (long) borderWidths[n];
    }

    public final long getBorderColor(int n) {
        return (n < 0) ? this.diagonalColor : borderColors[n];
    }

    /**
     * Uses the same index rule as getBorderType and narrows the value to short, as setDiagonalType
     * does.
     */
    public final void setBorderType(int n, long value) {
        if (n < 0) {
            diagonalType = (short) value;
        } else {
            borderTypes[n] = (short) value;
        }
    }

    public final void setBorderWidth(int n, long value) {
        if (n < 0) {
            diagonalWidth = (short) value;
        } else {
            borderWidths[n] = (short) value;
        }
    }

    /**
     * Same index rule; the color is stored as given.
     */
    public final void setBorderColor(int n, long value) {
        if (n < 0) {
            diagonalColor = value;
        } else {
            borderColors[n] = value;
        }
    }

    public final long getFillInfo() {
        return this.attributes.getFillInfo();
    }

    /**
     * Passes both the spec and its own value field to the attributes' color match.
     */
    public final boolean isCompatible(ColorSpec colorref) {
        return this.attributes.matchesColor(colorref, colorref.value);
    }

    public final boolean isCompatible(LineSpec info) {
        return this.attributes.matchesLine(info);
    }

    public final boolean isCompatible(FillSpec info) {
        return this.attributes.matchesFill(info);
    }

    /**
     * Nested fill and shading data, serialized right after the border fields and also compared in
     * equals.
     */
    public BorderAttributes attributes = new BorderAttributes();
    /**
     * Indexed 0 left, 1 right, 2 top, 3 bottom; a type of 0 means no line, so applyBorders writes
     * style 0 and applyBorderLines skips that side.
     */
    private short[] borderTypes = new short[4];
    /**
     * Width indexes from 0 to 15, turned into thicknesses by getBorderThickness.
     */
    private short[] borderWidths = new short[4];
    private long[] borderColors = new long[4];
    private short diagonalType;
    private short diagonalWidth;
    private long diagonalColor;
    /**
     * Bit fields laid out by the constants below: bit 0 three-D, bit 1 shadow, bits 2 to 4 slash,
     * bits 5 to 7 back slash, bits 8 and 9 crooked slash. The fields do not overlap.
     */
    private int attributeFlags;

    ///////////////////////////////////////////////////////////////////////////////
    // Bit Fields
    ///////////////////////////////////////////////////////////////////////////////
    public final static int THREE_D_OFFSET = 0;
    public final static int THREE_D_BITS = 1;

    public final static int SHADOW_OFFSET = 1;
    public final static int SHADOW_BITS = 1;

    public final static int SLASH_OFFSET = 2;
    public final static int SLASH_BITS = 3;

    public final static int BACK_SLASH_OFFSET = 5;
    public final static int BACK_SLASH_BITS = 3;

    public final static int CROOKED_SLASH_OFFSET = 8;
    public final static int CROOKED_SLASH_BITS = 2;

    // Maps a border width index to a line thickness.
    private float  getBorderThickness(int borderWidth) {
    	// Indexes 0 to 15 map to rising measures from 0.1 up to 5.0, each passed through
    	// UnitConverter with the same arguments 6 and 2; for example index 3 converts 0.2. Any
    	// other index leaves 0.0f and raises a debug check when checks are enabled.
    	float fBorderThickness = 0.0f;
    	
    	switch (borderWidth) {
    		case 0:
    			fBorderThickness = UnitConverter.convert(6, (float) 0.1,2);
    			break;
    		case 1:
    			fBorderThickness = UnitConverter.convert(6, (float) 0.12,2);
    			break;
    		case 2:
    			fBorderThickness = UnitConverter.convert(6, (float) 0.15,2);
    			break;
    		case 3:
    			fBorderThickness = UnitConverter.convert(6, (float) 0.2,2);
    			break;
    		case 4:
    			fBorderThickness = UnitConverter.convert(6, (float) 0.25,2);
    			break;
    		case 5:
    			fBorderThickness = UnitConverter.convert(6, (float) 0.3,2);
    			break;
    		case 6:
    			fBorderThickness = UnitConverter.convert(6, (float) 0.4,2);
    			break;
    		case 7:
    			fBorderThickness = UnitConverter.convert(6, (float) 0.5,2);
    			break;
    		case 8:
    			fBorderThickness = UnitConverter.convert(6, (float) 0.6,2);
    			break;
    		case 9:
    			fBorderThickness = UnitConverter.convert(6, (float) 0.7,2);
    			break;
    		case 10:
    			fBorderThickness = UnitConverter.convert(6, (float) 1.0,2);
    			break;
    		case 11:
    			fBorderThickness = UnitConverter.convert(6, (float) 1.5,2);
    			break;
    		case 12:
    			fBorderThickness = UnitConverter.convert(6, (float) 2.0,2);
    			break;
    		case 13:
    			fBorderThickness = UnitConverter.convert(6, (float) 3.0,2);
    			break;
    		case 14:
    			fBorderThickness = UnitConverter.convert(6, (float) 4.0,2);
    			break;
    		case 15:
    			fBorderThickness = UnitConverter.convert(6, (float) 5.0,2);
    			break;
    		default:
    			if (DebugUtil.checkEnabled)
    				DebugUtil.check(false, "Out of range", true);		
    			break;
    	}
    	
    	return fBorderThickness;
    }

    /**
     * Maps a stored border type to the code that BorderLine.setStyle receives. Several types share
     * a code: 3 and 7 both give 4, 4 and 6 both give 6, and 1 and 14 to 18 all give 1. Literals
     * with a leading zero are octal in Java, but each one here is below 8 and so equals its
     * decimal value.
     */
    private int getBorderStyleCode(int borderType) {
        switch (borderType) {
            case 0: {
                return 00;
            }
            case 1: {
                return 01;
            }
            case 2: {
                return 05;
            }
            case 3: {
                return 04;
            }
            case 4: {
                return 06;
            }
            case 5: {
                return 07;
            }
            case 6: {
                return 06;
            }
            case 7: {
                return 04;
            }
            case 8: {
                return 03;
            }
            case 9: {
                return 12;
            }
            case 10: {
                return 13;
            }
            case 11: {
                return 14;
            }
            case 12: {
                return 18;
            }
            case 13: {
                return 19;
            }
            case 14: {
                return 01;
            }
            case 15: {
                return 01;
            }
            case 16: {
                return 01;
            }
            case 17: {
                return 01;
            }
            case 18: {
                return 01;
            }
            
            // Negative types and types above 18 end up here, raise a debug check when checks are
            // enabled, and fall back to code 0, the same code type 0 gets.
            default:
            	if (DebugUtil.checkEnabled)
            		DebugUtil.check(false, true);
            	break;
        }

        return 00;
    }


    /**
     * Writes all four sides and both diagonals of a table cell. A side with type 0 gets style 0
     * explicitly, so any earlier line on that side is cleared; any other side gets a style, a
     * thickness and a color split into red, green and blue.
     */
    public void applyBorders(HwpDocumentReader reader, TableCellBorders lines, com.tf.writefilter.xmlmodel.w.Shading shading) {
        BorderLine line;
        float  thickness;
        
        line = lines.getLeft();
        // Each side repeats the same three steps with its own index: style from the type, width
        // from the width index, then the color channels from the color cast to int.
        if (borderTypes[0] != 0) {
        	thickness = getBorderThickness(borderWidths[0]);
        	line.setStyle(getBorderStyleCode(borderTypes[0]));
        	line.setWidth(thickness);
        	line.setColor(HwpConstants.getRed((int) borderColors[0]), 
        			HwpConstants.getGreen((int) borderColors[0]), 
        			HwpConstants.getBlue((int) borderColors[0]));
        }
        else
        	line.setStyle(0);

        line = lines.getRight();
        if (borderTypes[1] != 0) {
        	thickness = getBorderThickness(borderWidths[1]);
        	line.setStyle(getBorderStyleCode(borderTypes[1]));
        	line.setWidth(thickness);
        	line.setColor(HwpConstants.getRed((int) borderColors[1]), 
        			HwpConstants.getGreen((int) borderColors[1]), 
        			HwpConstants.getBlue((int) borderColors[1]));
        }
        else
        	line.setStyle(0);
        
        line = lines.getTop();
        if (borderTypes[2] != 0) {
        	thickness = getBorderThickness(borderWidths[2]);
        	line.setStyle(getBorderStyleCode(borderTypes[2]));
        	line.setWidth(thickness);
        	line.setColor(HwpConstants.getRed((int) borderColors[2]), 
        			HwpConstants.getGreen((int) borderColors[2]), 
        			HwpConstants.getBlue((int) borderColors[2]));
        }
        else
        	line.setStyle(0);
        
        line = lines.getBottom();
        if (borderTypes[3] != 0) {
        	thickness = getBorderThickness(borderWidths[3]);	
        	line.setStyle(getBorderStyleCode(borderTypes[3]));
        	line.setWidth(thickness);
        	line.setColor(HwpConstants.getRed((int) borderColors[3]), 
        			HwpConstants.getGreen((int) borderColors[3]), 
        			HwpConstants.getBlue((int) borderColors[3]));
        }
        else
        	line.setStyle(0);

        // Slash and back slash share the single diagonal type, width and color. Each is drawn only
        // when its own flag field and the diagonal type are both non-zero, so a flag word of
        // 0x0004 with diagonal type 1 draws only the slash.
        line = lines.getSlash();
        if (getSlash() != 0 && diagonalType != 0) {
        	thickness = getBorderThickness(diagonalWidth);	
        	line.setStyle(getBorderStyleCode(diagonalType));
        	line.setWidth(thickness);
        	line.setColor(HwpConstants.getRed((int) diagonalColor), 
        			HwpConstants.getGreen((int) diagonalColor), 
        			HwpConstants.getBlue((int) diagonalColor));
        }
        else
        	line.setStyle(0);
        
        line = lines.getBackSlash();
        if (getBackSlash() != 0 && diagonalType != 0) {
        	thickness = getBorderThickness(diagonalWidth);	
        	line.setStyle(getBorderStyleCode(diagonalType));
        	line.setWidth(thickness);
        	line.setColor(HwpConstants.getRed((int) diagonalColor), 
        			HwpConstants.getGreen((int) diagonalColor), 
        			HwpConstants.getBlue((int) diagonalColor));
        }
        else
        	line.setStyle(0);
        
        // Shading comes last and is handed to the attributes, which hold the fill.
        attributes.applyShading(reader, shading);
    }

    /**
     * Unlike applyBorders, a side whose type is 0 is left untouched here rather than set to style
     * 0, and no diagonal is written; only left, right, top and bottom are filled in.
     */
    public void applyBorderLines(HwpDocumentReader reader, Borders lines) {
        BorderLine line;
        float  thickness;
    	
        if (borderTypes[0] != 0) {
            line = lines.getLeft();
            thickness = getBorderThickness(borderWidths[0]);
            line.setStyle(getBorderStyleCode(borderTypes[0]));
            line.setWidth(thickness);
            line.setColor(HwpConstants.getRed((int) borderColors[0]), 
            		HwpConstants.getGreen((int) borderColors[0]), 
            		HwpConstants.getBlue((int) borderColors[0]));
        }
        
        if (borderTypes[1] != 0) {
            line = lines.getRight();
            thickness = getBorderThickness(borderWidths[1]);
            line.setStyle(getBorderStyleCode(borderTypes[1]));
            line.setWidth(thickness);
            line.setColor(HwpConstants.getRed((int) borderColors[1]), 
            		HwpConstants.getGreen((int) borderColors[1]), 
            		HwpConstants.getBlue((int) borderColors[1]));
        }
        
        if (borderTypes[2] != 0) {
            line = lines.getTop();
            thickness = getBorderThickness(borderWidths[2]);
            line.setStyle(getBorderStyleCode(borderTypes[2]));
            line.setWidth(thickness);
            line.setColor(HwpConstants.getRed((int) borderColors[2]), 
            		HwpConstants.getGreen((int) borderColors[2]), 
            		HwpConstants.getBlue((int) borderColors[2]));
        }
        
        if (borderTypes[3] != 0) {
            line = lines.getBottom();
            thickness = getBorderThickness(borderWidths[3]);
            line.setStyle(getBorderStyleCode(borderTypes[3]));
            line.setWidth(thickness);
            line.setColor(HwpConstants.getRed((int) borderColors[3]), 
            		HwpConstants.getGreen((int) borderColors[3]), 
            		HwpConstants.getBlue((int) borderColors[3]));
        }
    }

    /**
     * Follows the same per-side rule as the Borders overload, applied to paragraph borders: sides
     * with type 0 keep whatever the target already holds.
     */
    public void applyBorderLines(HwpDocumentReader reader, ParagraphBorders lines) {
        BorderLine line;
        float  thickness;
    	
        if (borderTypes[0] != 0) {
            line = lines.getLeft();
            thickness = getBorderThickness(borderWidths[0]);
            line.setStyle(getBorderStyleCode(borderTypes[0]));
            line.setWidth(thickness);
            line.setColor(HwpConstants.getRed((int) borderColors[0]), 
            		HwpConstants.getGreen((int) borderColors[0]), 
            		HwpConstants.getBlue((int) borderColors[0]));
        }
        
        if (borderTypes[1] != 0) {
            line = lines.getRight();
            thickness = getBorderThickness(borderWidths[1]);
            line.setStyle(getBorderStyleCode(borderTypes[1]));
            line.setWidth(thickness);
            line.setColor(HwpConstants.getRed((int) borderColors[1]), 
            		HwpConstants.getGreen((int) borderColors[1]), 
            		HwpConstants.getBlue((int) borderColors[1]));
        }
        
        if (borderTypes[2] != 0) {
            line = lines.getTop();
            thickness = getBorderThickness(borderWidths[2]);
            line.setStyle(getBorderStyleCode(borderTypes[2]));
            line.setWidth(thickness);
            line.setColor(HwpConstants.getRed((int) borderColors[2]), 
            		HwpConstants.getGreen((int) borderColors[2]), 
            		HwpConstants.getBlue((int) borderColors[2]));
        }
        
        if (borderTypes[3] != 0) {
            line = lines.getBottom();
            thickness = getBorderThickness(borderWidths[3]);
            line.setStyle(getBorderStyleCode(borderTypes[3]));
            line.setWidth(thickness);
            line.setColor(HwpConstants.getRed((int) borderColors[3]), 
            		HwpConstants.getGreen((int) borderColors[3]), 
            		HwpConstants.getBlue((int) borderColors[3]));
        }
    }
}
