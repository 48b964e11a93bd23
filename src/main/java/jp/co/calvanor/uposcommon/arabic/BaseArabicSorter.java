package jp.co.calvanor.uposcommon.arabic;

/**
 * This interface is implemented by the classes which combine Arabic language characters.<br>
 * 
 * Each implementation lays out print data for the width of its printer font.<br>
 */
public interface BaseArabicSorter {

	/**
	 * This method lays out print data.
	 * <br>Each line that includes Arabic is arranged to print order, and its Arabic letters are combined.
	 * <br>Data after the last line feed is kept, and is processed with the data of the next call.
	 * 
	 * strOriginal Print data
	 * return Arranged print data of the lines which are terminated
	 */
	String permuteArabicChar(String strOriginal);
}
