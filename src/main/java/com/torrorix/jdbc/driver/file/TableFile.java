package com.torrorix.jdbc.driver.file;

import com.torrorix.jdbc.driver.file.engine.stream.DelimitedByteSource;
import com.torrorix.jdbc.driver.file.engine.stream.PlainByteSource;
import com.torrorix.jdbc.driver.file.memory.DriverFlags;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * decribes a table defined for the JDBC File Driver.
 * JDBC Features :
 * <BR><UL>
 * <LI>supports a character index which is based on the column names
 * </UL>
 */
public class TableFile {

	/**
	 * Liste des colonnes
	 */
	private List columns;

	private Map columnsByName;  

	private Map positionByName;  

	private List pendingIndexes;

	private boolean simpleLayout;
	private String tableName;

	private List extraColumns;
	private boolean dirty = true;
	
	private int    kind;

	/**
	 * Nom du fichier correspondant
	 */
	private String filePath;

	private byte[] headerBytes;

	private byte[] trailerBytes;
	
	private String encoding;
 
	private boolean    constrained = false;

	/**
	 * Taille de la ligne
	 */
	private int cachedLength;
	
	private String recordLengthText;
	
	/**
	 * Taille des donne?s de la ligne
	 */
	private int cachedDataLength;

	private boolean lengthComputed = false;
	
	private boolean dataLengthComputed = false;

	/** Kind of table read with a TextRecord */
	public static final int SIMPLE_TYPE = 1;

	/** Kind of table whose record length is taken from the column positions */
	public static final int FIXED_TYPE = 0;
	
	/**
	 * Switch read by several methods; when set, they take their alternate paths.
	 */
	public static boolean debugFlag;

	private byte[]  startDelimiter;

	private byte[]  endDelimiter;

	private String fullPath = null;
	
   private String directory         = null;

	private short format = 0;
     
   private String separator = ".";

   private String dateFormat;

   private ByteSource headerStream;

   private ByteSource trailerStream;
	/**
	 * constructor
	 */
	public TableFile(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * access the column descriptions
	 */
	public List getColumns() {
		return columns;
	}

	public String getName()
	{
		return tableName ;
	}

	/**
	 * try to find a column description for a given name
	 * This depends on an internal index that is rebuild, if the
	 * column descriptions changes
	 */
	public ColumnDescriptor findColumn(String name) {
		if (dirty)
			buildIndex();
		return (ColumnDescriptor)columnsByName.get(name);
	}

	/**
	 * try to find a column index for a given name
	 * This depends on an internal index that is rebuild, if the
	 * column descriptions changes
	 */
	public int columnIndex(String name) {
	   if (dirty)
	      buildIndex();
	   return ((Integer)positionByName.get(name)).intValue();
	}

   private void buildIndex() {
      boolean debug = debugFlag;
      
      columnsByName = new HashMap();
      positionByName = new HashMap();
      simpleLayout = true;
      pendingIndexes = new Vector();

      int i = 0;
      boolean checkBound = !debug;
      while (true) {
         Object item;
         if (checkBound && i >= columns.size()) {
            item = this;
            if (!debug) {
               dirty = false;
               return;
            }
         } else {
            item = columns.get(i);
         }
         ColumnDescriptor cd = (ColumnDescriptor) item;
         columnsByName.put(cd.getName(), cd);
         positionByName.put(cd.getName(), new Integer(i));
         int t = cd.getType();
         // a column type outside this list makes the layout non-simple
         boolean nonSimple = t != 0 && 
                     t != 1 &&
                     t != 2 &&
                     t != 3 && 
                     t != 4 &&
                     t != 17 &&
                     t != 18 && 
                     t != 23 &&
                     t != 22 &&
                     t != 20 && 
                     t != 21 &&
                     t != 19 &&
                     t != 24;
         if (nonSimple) {
            simpleLayout = false;
            pendingIndexes.add(new Integer(i));
         }
         i++;
         checkBound = true;
      }
   }
   
   /**
    * return the file header bytes
    */
   public byte[] getHeaderBytes() {
    	return headerBytes;
   }

   /**
    * return the file trailer bytes
    */
   public byte[] getTrailerBytes() {
    	return trailerBytes;
   }
   
   /**
    * returns the setting for an efficints simple row composition/reading
    */
   private boolean isSimpleLayout() {
   	if (dirty)
   		buildIndex();
   	return simpleLayout;
   }

   /**
    * returns indexes of colums with types, which are not considered as
    * simple types, in ordinal order.
    */
   private List getPendingIndexes() {
   	if (dirty)
   		buildIndex();
   	return pendingIndexes;
   }

   /**
    * access to the table kind
    */
   public int getKind() {
   	return kind;
   }
   
   /**
    * access to the file path
    */
   public String getPath() {
   	return filePath;
   }
   
   /**
    * access to the file encoding
    */
   public String getEncoding() {
   	return encoding;
   }
   
   private String getRecordLengthText() {
   	return recordLengthText;
   }

	/**
	 * set the column delimiters
	 */
	public void setDelimiters(String delim) throws UnsupportedEncodingException {
      if (delim.length() == 1) {
         startDelimiter = DriverFlags.encode(delim, encoding);
         endDelimiter = startDelimiter;
         if (!debugFlag)
            return;
      }
		if (delim.length() == 2) {
			startDelimiter = DriverFlags.encode(delim.substring(0, 1), encoding);
			endDelimiter = DriverFlags.encode(delim.substring(1, 2), encoding);
		}
	}

	/**
	 * set the record length text
	 */
	public void setRecordLengthText(String s) {
		recordLengthText = s;
	}

	/**
	 * access the list of extra columns
	 */
	public List getExtraColumns() {
		return extraColumns;
	}

	/**
	 * set the list of extra columns
	 */
	public void setExtraColumns(List columns) {
		extraColumns = columns;
	}

	/**
	 * set a list of column descriptions
	 */
	public void setColumns(List column) {
		columns = column;
		dirty = true;
		lengthComputed = false;
		dataLengthComputed = false;
	}
	
	/**
	 * set the file encoding
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	
	/**
	 * set the file path
	 */
	public void setPath(String path) {
		filePath = path;
	}

	/**
	 * set the header bytes
	 */
	public void setHeaderBytes(byte[] headerBytes) throws UnsupportedEncodingException {
		this.headerBytes = headerBytes;
	}
	
	/**
	 * set the trailer bytes
	 */
	public void setTrailerBytes(byte[] trailerBytes) throws UnsupportedEncodingException {
		this.trailerBytes = trailerBytes;
	}
	
    /**
	 * set the table name 
	 */
	public void setName(String name) {
		tableName = name;
	}
	
	/**
	 * set the table kind
	 */
	public void setKind(int kind) {
		this.kind = kind;
	}
	
	/**
	 * access to the configured record length, 0 if none is set
	 */
	public int getRecordLength() {
		return (getRecordLengthText()==null||getRecordLengthText().length()==0)?0:Integer.parseInt(getRecordLengthText());
	}
	
   public int getLength(boolean useDescriptors) {
      boolean debug = debugFlag;

      if (useDescriptors) {

         if (!dataLengthComputed) {
            cachedDataLength = -1;
            dataLengthComputed = true;
            if (getKind() == FIXED_TYPE) {
               Iterator i = getColumns().iterator();
               boolean checkNext = !debug;
               while (!checkNext || i.hasNext()) {
                  checkNext = true;
                  Object item = i.next();
                  while (true) {
                     ColumnDescriptor cd = (ColumnDescriptor)item;
                     if ((cd.getLength() + cd.getPrecision()) <= cachedDataLength)
                        break;
                     item = this;
                     if (!debug) {
                        cachedDataLength = cd.getLength() + cd.getPrecision();
                        break;
                     }
                  }
               }
            }
         }
         return cachedDataLength;
      }
      return computeLength();
   }

	
	/**
	 * computes the record length from the column positions, plus the trailer
	 */
	public int computeLength() {
		boolean debug = debugFlag;

		if (!lengthComputed) {
			cachedLength = -1;
			lengthComputed = true;
			if (getKind() == FIXED_TYPE) {
				Iterator i = getColumns().iterator();
				boolean checkNext = !debug;
				while (true) {
					Object item;
					if (checkNext && !i.hasNext()) {
						item = getTrailerBytes();
						if (!debug) {
							if (item != null)
								cachedLength = cachedLength + getTrailerBytes().length;
							break;
						}
					} else {
						item = i.next();
					}
					checkNext = true;
					while (true) {
						ColumnDescriptor cd = (ColumnDescriptor)item;
						if ((cd.getLength() + cd.getPrecision()) <= cachedLength)
							break;
						item = this;
						if (!debug) {
							cachedLength = cd.getLength() + cd.getPrecision();
							break;
						}
					}
				}
			}
		}
      return cachedLength;
	}
	
	/**
	 * access to the delimiters
	 */
	public byte[] getStartDelimiter() {
		return startDelimiter;
	}
	
	/**
	 * access to the delimiters
	 */
	public byte[] getEndDelimiter() {
		return endDelimiter;
	}

   	public boolean isConstrained() {
   		return constrained;
   	}
	
	public void setConstrained(boolean constrained) {
		this.constrained = constrained;
	}

	public ByteSource getHeaderStream() {
      if (headerStream == null) {
         if (getHeaderBytes() == null || getHeaderBytes().length == 0)
            return null;
         if (getStartDelimiter() == null || getStartDelimiter().length == 0) {
            headerStream = new PlainByteSource(getHeaderBytes());
            if (!debugFlag)
               return headerStream;
         }
         headerStream = new DelimitedByteSource(getHeaderBytes(), getStartDelimiter(), getEndDelimiter());
      }
      return headerStream;
   }

   public ByteSource getTrailerStream() {
      if (trailerStream == null) {
         if (getTrailerBytes() == null || getTrailerBytes().length == 0)
            return null;
         if (getStartDelimiter() == null || getStartDelimiter().length == 0) {
            trailerStream = new PlainByteSource(getTrailerBytes());
            if (!debugFlag)
               return trailerStream;
         }
         trailerStream = new DelimitedByteSource(getTrailerBytes(), getStartDelimiter(), getEndDelimiter());
      }
        
      return trailerStream;
   }
   
	/**
    * permet la d?finition du s?parateur utilis? (point par defaut)
    * @param sep nouveau s?parateur.
    */
 	public void setSeparator(String sep){
 		if(sep.trim().length()>0)
 			this.separator=sep.trim();
 	} 
  
	/**
	 * Retourne le s?parateur actuellement utilis?
	 * @return this.separator le s?parateur in use.
	 */
 	public String getSeparator(){
 		return this.separator; 
 	}
      
 	public String getFullPath(){
      	if (this.fullPath==null){
      		if (this.directory==null){
      			this.fullPath=filePath;
      			if (!debugFlag)
               return this.fullPath;
      		} 
          this.fullPath=this.directory+File.separatorChar+new File(filePath).getName();
      	}
      	return this.fullPath;
   	}
   
	public void setDirectory(String directory){
   		this.directory=directory;
      }
     
	/**
	 * set the date format of the date columns
	 */
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * access to the date format, null if none is set
	 */
	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * access to the format
	 */
	public short getFormat(){
		return  format ;
	}
	
	/**
	 * set the format
	 */
	public void setFormat(short format){
		this.format = format ;
	}
	
 
}
