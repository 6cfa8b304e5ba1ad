package com.tf.writefilter.hwp2002;

/**
 * Holds one shared instance of each parser, created when the class loads, so every caller of a
 * getter receives the same object.
 */
public class SharedParsers {
	public static ParserA parserA = new ParserA();
	public static  ParserA getParserA() { return parserA; }
	
	public static ParserB parserB = new ParserB();
	public static  ParserB getParserB() { return parserB; }
	
	public static ParserC parserC = new ParserC();
	public static  ParserC getParserC() { return parserC; }
	
	public static ParserD parserD = new ParserD();
	public static  ParserD getParserD() { return parserD; }

	public static ParserE parserE = new ParserE();
	public static  ParserE getParserE() { return parserE; }
	
	public static ParserF parserF = new ParserF();
	public static  ParserF getParserF() { return parserF; }

	// The tables by content, in ID_MAPPINGS order.
	public static ParserA getBorderFillTable() { return parserA; }
	public static ParserB getCharShapeTable() { return parserB; }
	public static ParserB getStyleTable() { return parserB; }
	public static ParserC getTabDefTable() { return parserC; }
	public static ParserD getNumberings() { return parserD; }
	public static ParserE getBullets() { return parserE; }
	public static ParserF getParaShapeTable() { return parserF; }

}
