/*
 * Converts an HWP compound file into a WordDocument XML model and serialises it. loadFile and
 * convertToBytes run the same pipeline inside an IdRegistry begin/end bracket: open the OLE
 * storage, read FileHeader, stop on encryption, read DocInfo, read each BodyText stream into a
 * chain of section lists, collect BinData streams, then buildXml. The stream field is replaced for
 * every OLE stream read. buildXml creates one SectionBuilder per section and keeps the current one
 * in xmlWriter, which addXmlElement, addHandler, flush, isEmpty and getResult all use. Compression
 * and encryption are decided by the header read first.
 */
package com.tf.writefilter.hwp2002;

import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.io.xml.XmlWriterFactory;
import com.tf.ole.compound.IStorage;
import com.tf.ole.compound.IStream;
import com.tf.ole.compound.OleStorage;
import com.tf.writefilter.ProgressHandler;
import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.hwp2002.util.ShortHolder;
import com.tf.writefilter.xmlmodel.BinaryData;
import com.tf.writefilter.xmlmodel.w.ContentElement;
import com.tf.writefilter.xmlmodel.w.ElementSink;
import com.tf.writefilter.xmlmodel.w.SectionProperties;
import com.tf.writefilter.xmlmodel.w.WordDocument;
import com.tf.writefilter.xmlmodel.w.XmlElement;
import com.tf.writefilter.xmlmodel.wx.DataHandler;
import com.tf.writefilter.xmlmodel.wx.SectionBuilder;
import com.tf.writefilter.xmlmodel.wx.XmlReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.xml.stream.XMLStreamException;

public class HwpDocumentReader extends BaseDocument implements com.tf.writefilter.DocumentFilter, ElementSink {
    private XmlReader xmlReader = null;
    private IStorage storage = null;

    /**
     * HWP streams are raw deflate (no zlib header, no trailer, no size): inflate to the end.
     */
    public byte[] decompress(byte[] src) throws IOException {
        InflaterInputStream zis = new InflaterInputStream(new ByteArrayInputStream(src), new Inflater(true));
        // Initial capacity is four times the input, at least 8192; for example, 1000 bytes start
        // at 8192 and 5000 bytes at 20000, and the buffer grows past that if needed.
        ByteArrayOutputStream uncompressedOut = new ByteArrayOutputStream(Math.max(src.length * 4, 8192));
        byte[] chunk = new byte[8192];
        int bytesRead = 0;
        // Reading stops when read returns -1 at end of data (or 0).
        while((bytesRead = zis.read(chunk, 0, chunk.length)) > 0){
            uncompressedOut.write(chunk, 0, bytesRead);
        }
        zis.close();
        
        return uncompressedOut.toByteArray();
    }

    /**
     * DocInfo must be read before BodyText, since the body reading relies on the DocInfo state
     * loaded first.
     */
    protected void parseDocument() throws IOException, com.tf.writefilter.xmlmodel.XmlModelException {
        readDocInfo();
        readBodyText();
        binDataMap.clearDocument();
    }
    
    @Override
    public void parseBytes(byte[] bytes) {
        
    }

    @Override
    public void finish() {
        
    }

    @Override
    public void setModified(boolean modified) {
        
    }
    /**
     * Dumps the DocInfo values to the debug log.
     */
    private void dumpDocInfo()
    {
        if(DebugUtil.traceEnabled) {
            DebugUtil.trace(0, "\r\n");
            DebugUtil.trace(0, "[DocInfo]\r\n");
            DebugUtil.trace(0, "<Section Count = " + Integer.toString(sectionCount) + ">\r\n");            
            DebugUtil.trace(0, 
            "<\uc2dc\uc791\ubc88\ud638 : \ucabd/\uac01\uc8fc/\ubbf8\uc8fc/\uadf8\ub9bc/\ud45c/\uc218\uc2dd> \r\n");
            for (int i=0; i<6; i++) {
                DebugUtil.trace(0, "Num[" + Integer.toString(i) + "]=" + Integer.toString(startNumbers[i]) + "\r\n");
            }
            DebugUtil.trace(0, "<\ub9c8\uc9c0\ub9c9 \uce90\ub7ff\uc704\uce58> ListID=" + Long.toString(docContext.caret.listId) + ", ParaID=" + Long.toString(docContext.caret.paraId) + ", TextPos=" + Long.toString(docContext.caret.textPos) + "\r\n");
            DebugUtil.trace(0, "<ID MAP : BinData[0],FaceName[1~7],BorderFill[8],CharShape[9],TabDef[10],Numbering[11],Bullet[12],ParaShape[13],Style[14]>\r\n");
            DebugUtil.trace(0, "");
            for (int i=0; i<15; i++) {
                DebugUtil.trace(0, "IDMap[" + Integer.toString(i) + "]=" + Integer.toString(idMappingCounts[i]) + "\r\n");
            }
            DebugUtil.trace(0, "\r\n");
        }
    }
    /**
     * Returns 1 when the document is compressed, otherwise 0.
     */
    @Override
    public int getVersion()
    {
        return fileHeader.isCompressed() ? 1 : 0;
    }
    
    private boolean readDocInfo() throws IOException, com.tf.writefilter.xmlmodel.XmlModelException {
        
        IStream oleStream = null;
        oleStream = storage.openStream("DocInfo");
        if(DebugUtil.assertEnabled)
        {
            DebugUtil.assertTrue(oleStream != null);
        }
        // The whole stream is read into memory and inflated only when the header marks the file
        // compressed.
        byte[] srcData = new byte[oleStream.getSize()];
        oleStream.read(srcData, 0, srcData.length); 
        if(fileHeader.isCompressed()){
            srcData = decompress(srcData);
        }
        // The stream field is replaced here and again for each BodyText stream, so it always
        // refers to the data currently being parsed.
        this.stream = new RecordStream(new RecordReader(srcData));
        this.stream.setDocument(this);
        oleStream.close();                      
        // Record 0x10 holds the section count, six start numbers and the last caret position;
        // record 0x11 holds fifteen 32-bit id-mapping counts.
        this.stream.beginRecord(0x0010L);
        
        sectionCount = this.stream.readUInt16();
        for (int i=0; i<6; i++) {
            startNumbers[i] = this.stream.readInt16();
            // Start numbers below 1 are clamped, so 0 or -3 becomes 1.
            if (startNumbers[i] < 1) {
                startNumbers[i] = 1;
            }
        }
        
        docContext.caret.listId = this.stream.readUInt32();
        docContext.caret.paraId = this.stream.readUInt32();
        docContext.caret.textPos = this.stream.readUInt32();
        docContext.caret.reserved = 0;
        this.stream.endRecord();
        this.stream.beginRecord(0x0011L);
        
        for (int i=0; i<15; i++) {
            idMappingCounts[i] = this.stream.readInt32();
        }
        this.stream.endRecord();
        if(DebugUtil.traceEnabled) {
            dumpDocInfo();
        }
    	// The remaining records are read, then the bin data map and the controller are
    	// initialised, all before endRecords closes the record scope.
    	this.stream.readRecords();
    	binDataMap.readBinDataMap();
    	controller.initialize();
        this.stream.endRecords();

        return true;
    }

    private boolean readBodyText() throws IOException, com.tf.writefilter.xmlmodel.XmlModelException {
        IStream oleStream = null;        
        // Holds the flag that readPara sets; it is reset to 0 for each stream.
        ShortHolder runningFlags = new ShortHolder((short)0);
        // The first BodyText stream fills the existing first section; later streams each get a new
        // Section.
        ListBase section = docContext.getFirstSection();        
        ShapeCursor lastPara = section.getCursor();

        if(DebugUtil.traceEnabled) {
            DebugUtil.trace(0, "\r\n");
            DebugUtil.traceSection(0, "[BodyText]");
        }
        IStorage bodyStorage = storage.openStorage("BodyText");
        if(DebugUtil.assertEnabled)
        {
            DebugUtil.assertTrue(bodyStorage != null);
        }
        Enumeration streamNames;
        streamNames = bodyStorage.elements();
        // Streams are processed in the order the storage enumerates them, and that order becomes
        // the section order.
        while(streamNames.hasMoreElements()) {
            String streamName = (String) streamNames.nextElement();
            oleStream = bodyStorage.openStream(streamName);
            if(DebugUtil.traceEnabled) {
                DebugUtil.trace(0, "[" +  streamName + "]" + "\r\n");
            }
            byte[] srcData = new byte[oleStream.getSize()];
            oleStream.read(srcData, 0, srcData.length);            
            if(fileHeader.isCompressed()){
                srcData = decompress(srcData);
            }
            this.stream = new RecordStream(new RecordReader(srcData));
            this.stream.setDocument(this);
            oleStream.close();
                       
            runningFlags.set((short)0);
            // Paragraphs keep being read while the flag stays 0; a nonzero flag from readPara ends
            // this stream.
            do {
                lastPara = section.readPara(this.stream, lastPara, runningFlags);
                if (DebugUtil.traceEnabled) {
                    lastPara.dump(runningFlags);
                }
            } while(runningFlags.get() == 0);

            // every further stream starts a new section list
            if(streamNames.hasMoreElements()) {
                // The new section is linked both ways and becomes current, with a fresh cursor as
                // the last paragraph.
                Section next = new Section();
                section.nextList = next;
                next.prevList = section;
                section = next;
                lastPara = section.getCursor();
            }
        }
        return true;
    }

    private boolean skipSection() throws IOException, com.tf.writefilter.xmlmodel.XmlModelException {
        return true;
    }

    public BinaryData getBinData(String id) {
        // no BinData storage read (none in the file, or open() only): no such item
        if (table == null) {
            return null;
        }
        return (BinaryData) table.get(id);
    }
    // BinData 
    private boolean readBinData() throws IOException, com.tf.writefilter.xmlmodel.XmlModelException {
        IStream stream = null;                                
        IStorage bindataStg = null;
        
        // With no BinData storage this returns true and leaves table null, which getBinData treats
        // as "no item".
        bindataStg = storage.openStorage("BinData");
        if(bindataStg == null)
        {
            return true;
        }
                
        table = new Hashtable();
        String binname;
        for (Enumeration e = bindataStg.elements(); e.hasMoreElements();) {
            binname = (String)e.nextElement();
            stream = bindataStg.openStream(binname);
            // Entries that are storages are not read, but each opened entry is closed.
            if(stream instanceof IStorage == false) {
                DebugUtil.trace(0,"BinData[" + binname + "] size = " + stream.getSize());
                DebugUtil.trace(0, "\r\n");
                byte []data =  new byte[stream.getSize()];
                stream.read(data, 0, data.length);
                BinaryData binData = new BinaryData(data);
                // Items are keyed by the stream's own name, which is the id getBinData looks up.
                table.put(stream.getName(), binData);            
            }
        	stream.close();
        }
        
        return true;
    }

    private boolean readFileHeader() throws IOException, com.tf.writefilter.xmlmodel.XmlModelException {

        IStream stream = null;
        stream = storage.openStream("FileHeader");        
        byte [] data =  new byte[stream.getSize()];
        stream.read(data);
        // The raw header bytes are wrapped so that isCompressed and isEncrypted can be queried
        // later.
        fileHeader = new Paragraph(data);
        stream.close();

        return true;
    }

    void logFileHeader() {
        if( DebugUtil.traceEnabled) {                        
            DebugUtil.trace(0, "[\ud55c\uae00 5.0 - FileHeader]\r\n");        
            DebugUtil.trace(0, "version: 0x" + Long.toHexString(83886080L) + "\r\n");        
            DebugUtil.trace(0, "compress: " + (fileHeader.isCompressed() ? "true" : "false") + "\r\n");
            DebugUtil.trace(0, "Encrypt: " + (fileHeader.isEncrypted() ? "true" : "false") + "\r\n");
        }
    }
    
    /**
     * Opens the file and reads only its file header.
     */
    public boolean open(String filename) {
        try {
            // Any exception, including a missing header stream, turns into false; nothing past the
            // header is read.
            storage = OleStorage.openStorage(XFUtil.openForReading(new XFile(filename)));
            readFileHeader();
        } catch(Exception e) {
            return false;
        }
        return true;
    }
    
    @Override
    public boolean loadFile(String sFilename, String tFilename) throws IOException, com.tf.writefilter.xmlmodel.XmlModelException {
        // IdRegistry.end() runs in the finally block, so it follows every return and exception
        // after this begin.
        IdRegistry.begin(this);
        try {
            storage = OleStorage.openStorage(XFUtil.openForReading(new XFile(sFilename)));
            
            // read document header
            if(!readFileHeader()){
                return false;
            }
            
            // log header
            if(DebugUtil.traceEnabled) logFileHeader();
            // Encrypted files are rejected before DocInfo is touched.
            if( fileHeader.isEncrypted()){
                return false;
            }
            // read document information
            if(!readDocInfo()){
                return false;
            }
            // read body text
            if(!readBodyText()){
                return false;
            }
            // skip sections
            if(!skipSection()){
                return false;
            }
            
            if(!readBinData()){
                return false;
            }
                        
            // BinData is read before buildXml so the table is filled while sections are written.
            buildXml();
        } catch( com.tf.ole.compound.CompoundFileException e) {
            e.printStackTrace();
            return false;
        } catch( com.tf.writefilter.xmlmodel.XmlModelException e) {
            e.printStackTrace();
            return false;
        } catch( IOException e) {
            e.printStackTrace();
            return false;
        } catch( Exception e) {
            e.printStackTrace();
            return false;
        } finally{
        	IdRegistry.end();
        }
        // Serialisation runs after the registry is ended. The XML is built fully in memory and
        // then written to the target file.
        try {
            System.out.print("\r\n\r\n");
            java.io.ByteArrayOutputStream bytesOut = new java.io.ByteArrayOutputStream();                        
            xmlDocument.write(XmlWriterFactory.create(bytesOut));
            bytesOut.flush();
            try (OutputStream os = XFUtil.getOutputStream(new XFile(tFilename))) {
                os.write(bytesOut.toByteArray());
            }
        }
        catch (XMLStreamException e) { return false; }
        catch (com.tf.writefilter.xmlmodel.XmlModelException e) { return false; }
        return true;
    }
    
    public WordDocument xmlDocument = new WordDocument();    
    // section currently being built
    public SectionBuilder  xmlWriter = null;
    
    /**
     * Sections are visited through getNext from the first section. xmlWriter is replaced per
     * section and left on the last one.
     */
    public boolean buildXml() {
        // hand this document to the shape header and the controller
        getDocContext().getFirstSection().getShapeHeader().setDocument(this);
        getController().setDocument(this);
            
        // one section per list
        SectionBuilder previous = null;    
    
        for (ListBase section = docContext.getFirstSection();
             section != null; 
             section = section.getNext()) {

                section.prepare();
                // Every section after the first starts from a clone of the previous section's
                // properties, so settings carry forward; the first gets fresh properties.
                if(previous !=null){
                	xmlWriter = new SectionBuilder(); 
                	xmlWriter.setProperties((SectionProperties)previous.getProperties().clone());  
                }else{
                	xmlWriter = new SectionBuilder();                	
                	xmlWriter.setProperties(new SectionProperties());
                }           
                // The builder is added to the document and set as xmlWriter before writeXml, so
                // elements added during writeXml land in this section.
                xmlDocument.addSection(xmlWriter);
                section.writeXml(this, this, this);
                previous = xmlWriter;    
                        
                }                   
        // flush when the output is still empty
        if(isEmpty()){
            flush();
        }

        return true;
    }
    
    /**
     * Requires buildXml to have set xmlWriter; it appends to the current section.
     */
    public void addXmlElement(XmlElement xmlElement) {
        xmlWriter.addElement(xmlElement);
    }
    
    public ContentElement getResult() {
        return xmlWriter.getResult();    
    }

    /**
     * Runs the same pipeline as loadFile but reports every failure as an IOException and returns
     * the XML bytes instead of writing a file.
     */
    public byte[] convertToBytes(XFile xFile, ProgressHandler progressHandler) throws IOException {
    	IdRegistry.begin(this);
    	try {            
            storage = OleStorage.openStorage(XFUtil.openForReading(xFile));
            
            // read document header
            if(!readFileHeader()){
                throw new IOException();
            }
            
            // log header
            if(DebugUtil.traceEnabled) logFileHeader();
            if( fileHeader.isEncrypted()){
            	throw new IOException();
            }
            // read document information
            if(!readDocInfo()){
            	throw new IOException();
            }
            // read body text
            if(!readBodyText()){
            	throw new IOException();
            }
            // skip sections
            if(!skipSection()){
            	throw new IOException();
            }
            
            if(!readBinData()){
            	throw new IOException();
            }
            
            buildXml();
        } catch( com.tf.ole.compound.CompoundFileException e) {
            e.printStackTrace();
            throw new IOException();
        } catch( com.tf.writefilter.xmlmodel.XmlModelException e) {
            e.printStackTrace();
            throw new IOException();
        } catch( IOException e) {
            // An IOException is rethrown unchanged, while other exception types are replaced by a
            // new IOException without a message.
            e.printStackTrace();
            throw e;
        } catch( Exception e) {
            e.printStackTrace();
            throw new IOException();
        } finally {
            IdRegistry.end();
        }
        try {
            System.out.print("\r\n\r\n");
            java.io.ByteArrayOutputStream bytesOut = new java.io.ByteArrayOutputStream();                        
            xmlDocument.write(XmlWriterFactory.create(bytesOut));
            bytesOut.flush();
            
            return bytesOut.toByteArray();
        } catch (XMLStreamException e) {
            // Keeps the message and cause of the stream error.
            IOException ex = new IOException(e.getMessage());
            ex.initCause(e);
            throw ex;
        } catch (com.tf.writefilter.xmlmodel.XmlModelException e) {
            throw new IOException();
        }
    }
    
    /**
     * Delegates to the current section builder, like flush and isEmpty below.
     */
    public boolean addHandler(DataHandler dataHandler) {
        return xmlWriter.addHandler(dataHandler);
    }
    
    public boolean flush() {
        return xmlWriter.flush();
    }
    
    public  boolean isEmpty() {
        return xmlWriter.isEmpty();
    }
    
}
