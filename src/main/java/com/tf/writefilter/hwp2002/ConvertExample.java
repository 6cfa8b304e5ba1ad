package com.tf.writefilter.hwp2002;

/**
 * The host's part, as an example: creates the filter and converts one file.
 * Usage: ConvertExample in.hwp out.xml
 */
public class ConvertExample {

    public static void main(String[] args) throws Exception {
        // Exit status 2 means wrong usage and 1 a failed conversion. Exceptions from loading leave
        // main uncaught.
        if (args.length != 2) {
            System.err.println("usage: ConvertExample in.hwp out.xml");
            System.exit(2);
        }
        HwpDocumentReader reader = new HwpDocumentReader();
        if (!reader.loadFile(args[0], args[1])) {
            System.err.println("conversion failed: " + args[0]);
            System.exit(1);
        }
    }
}
