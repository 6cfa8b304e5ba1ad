/*
 * Provides process-wide static tables for border fills, character shapes, tab definitions,
 * numberings, bullets and paragraph shapes. Each table is created once when the class loads and is
 * shared by every caller, through the public fields or their getters.
 */
package com.tf.writefilter.hwp2002;

public class SharedParsers {
	public static BorderFillTable borderFillTable = new BorderFillTable();
	public static  BorderFillTable getBorderFillTable() { return borderFillTable; }
	
	public static CharShapeTable charShapeTable = new CharShapeTable();
	public static  CharShapeTable getCharShapeTable() { return charShapeTable; }
	
	public static TabDefTable tabDefTable = new TabDefTable();
	public static  TabDefTable getTabDefTable() { return tabDefTable; }
	
	public static NumberingTable numberingTable = new NumberingTable();
	public static  NumberingTable getNumberings() { return numberingTable; }

	public static BulletTable bulletTable = new BulletTable();
	public static  BulletTable getBullets() { return bulletTable; }
	
	public static ParaShapeTable paraShapeTable = new ParaShapeTable();
	public static  ParaShapeTable getParaShapeTable() { return paraShapeTable; }

	/**
	 * Returns the character-shape table, the same object that getCharShapeTable returns; no
	 * separate style table is held here.
	 */
	public static CharShapeTable getStyleTable() { return charShapeTable; }

}
