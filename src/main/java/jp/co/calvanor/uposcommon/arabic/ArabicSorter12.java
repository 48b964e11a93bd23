package jp.co.calvanor.uposcommon.arabic;

/**
 * This class is used for combining Arabic language characters.<br>
 * 
 * This class executes following functions.<br>
 * <br>
 * 1) This class lays out text to print data.<br>
 * 2) This class combines arabic glyph which is arranged to print display.<br>
 * 
 * Use this class, need to invoke 1) a method that is 'permuteArabicChar()'.<br>
 * <br>
 * This class is example for the operation of CP864 font.<br>
 * Developer need to change the data such on below table and text layout method, accordingly to font.<br>
 */
public class ArabicSorter12 implements BaseArabicSorter {

	/**
	 * Member variable for temporary Arabic data string.
	 */
	protected String	m_strRemainingString = "";

	/**
	 * Default constructor for this ArabicSorter.
	 */
	public ArabicSorter12() {
		byte[] abyRelativePosition = new byte[] {(byte)0xFF, (byte)0xF4, (byte)0x5C, (byte)0x1B};
		try{
			m_strAccent=new String(abyRelativePosition,"ISO-8859-1");
		}catch (Exception e){
			m_strAccent=new String(abyRelativePosition);
		}
	}

	/**
	 * This table is glyph form table for CP864.
	 * <br>Please define it's character contents of language. <br>
	 * 
	 * <BR>[0][left] is the character code of language.It is unified with Unicode.
	 * <BR>[1][left] is a isolated form. If it is no form, fill it NUL.
	 * <BR>[2][left] is a initial form. If it is no form, fill it NUL.
	 * <BR>[3][left] is a medial form. If it is no form, fill it NUL.
	 * <BR>[4][left] is a final form. If it is no form, fill it NUL.
	 */
	protected static final char[][] ARABIC_FORM_TABLE_PC864 = new char[][] {
		{(char)0x0621, (char)0xFE80, (char)0x0000, (char)0x0000, (char)0x0000},	// HAMZA
		{(char)0x0622, (char)0xFE81, (char)0x0000, (char)0x0000, (char)0xFE82},	// ALEF_WITH_MADDA_ABOVE
		{(char)0x0623, (char)0xFE83, (char)0x0000, (char)0x0000, (char)0xFE84},	// ALEF_WITH_HAMZA_ABOVE
		{(char)0x0624, (char)0xFE85, (char)0x0000, (char)0x0000, (char)0xFE86},	// WAW_WITH_HAMZA_ABOVE
		{(char)0x0625, (char)0xFE87, (char)0x0000, (char)0x0000, (char)0xFE88},	// ALEF_WITH_HAMZA_BELOW
		{(char)0x0626, (char)0xFE89, (char)0xFE8B, (char)0xFE8C, (char)0xFE8A},	// YEH_WITH_HAMZA_ABOVE
		{(char)0x0627, (char)0xFE8D, (char)0x0000, (char)0x0000, (char)0xFE8E},	// ALEF
		{(char)0x0628, (char)0xFE8F, (char)0xFE91, (char)0xFE92, (char)0xFE90},	// BEH
		{(char)0x0629, (char)0xFE93, (char)0x0000, (char)0x0000, (char)0xFE94},	// TEH_MARBUTA
		{(char)0x062A, (char)0xFE95, (char)0xFE97, (char)0xFE98, (char)0xFE96},	// TEH
		{(char)0x062B, (char)0xFE99, (char)0xFE9B, (char)0xFE9C, (char)0xFE9A},	// THEH
		{(char)0x062C, (char)0xFE9D, (char)0xFE9F, (char)0xFEA0, (char)0xFE9E},	// JEEM
		{(char)0x062D, (char)0xFEA1, (char)0xFEA3, (char)0xFEA4, (char)0xFEA2},	// HAH
		{(char)0x062E, (char)0xFEA5, (char)0xFEA7, (char)0xFEA8, (char)0xFEA6},	// KHAH
		{(char)0x062F, (char)0xFEA9, (char)0x0000, (char)0x0000, (char)0xFEAA},	// DAL
		{(char)0x0630, (char)0xFEAB, (char)0x0000, (char)0x0000, (char)0xFEAC},	// THAL
		{(char)0x0631, (char)0xFEAD, (char)0x0000, (char)0x0000, (char)0xFEAE},	// REH
		{(char)0x0632, (char)0xFEAF, (char)0x0000, (char)0x0000, (char)0xFEB0},	// ZAIN
		{(char)0x0633, (char)0xFEB1, (char)0xFEB3, (char)0xFEB4, (char)0xFEB2},	// SEEN
		{(char)0x0634, (char)0xFEB5, (char)0xFEB7, (char)0xFEB8, (char)0xFEB6},	// SHEEN
		{(char)0x0635, (char)0xFEB9, (char)0xFEBB, (char)0xFEBC, (char)0xFEBA},	// SAD
		{(char)0x0636, (char)0xFEBD, (char)0xFEBF, (char)0xFEC0, (char)0xFEBE},	// DAD
		{(char)0x0637, (char)0xFEC1, (char)0xFEC3, (char)0xFEC4, (char)0xFEC2},	// TAH
		{(char)0x0638, (char)0xFEC5, (char)0xFEC7, (char)0xFEC8, (char)0xFEC6},	// ZAH
		{(char)0x0639, (char)0xFEC9, (char)0xFECB, (char)0xFECC, (char)0xFECA},	// AIN
		{(char)0x063A, (char)0xFECD, (char)0xFECF, (char)0xFED0, (char)0xFECE},	// GHAIN
		{(char)0x0641, (char)0xFED1, (char)0xFED3, (char)0xFED4, (char)0xFED2},	// FEH
		{(char)0x0642, (char)0xFED5, (char)0xFED7, (char)0xFED8, (char)0xFED6},	// QAF
		{(char)0x0643, (char)0xFED9, (char)0xFEDB, (char)0xFEDC, (char)0xFEDA},	// KAF
		{(char)0x0644, (char)0xFEDD, (char)0xFEDF, (char)0xFEE0, (char)0xFEDE},	// LAM
		{(char)0x0645, (char)0xFEE1, (char)0xFEE3, (char)0xFEE4, (char)0xFEE2},	// MEEM
		{(char)0x0646, (char)0xFEE5, (char)0xFEE7, (char)0xFEE8, (char)0xFEE6},	// NOON
		{(char)0x0647, (char)0xFEE9, (char)0xFEEB, (char)0xFEEC, (char)0xFEEA},	// HEH
		{(char)0x0648, (char)0xFEED, (char)0x0000, (char)0x0000, (char)0xFEEE},	// WAW
		{(char)0x0649, (char)0xFEEF, (char)0xFBE8, (char)0xFBE9, (char)0xFEF0},	// ALEF_MAKSURA
		{(char)0x064A, (char)0xFEF1, (char)0xFEF3, (char)0xFEF4, (char)0xFEF2},	// YEH
		{(char)0x067E, (char)0xFB56, (char)0xFB58, (char)0xFB59, (char)0xFB57},	// PEH
		{(char)0x0686, (char)0xFB7A, (char)0xFB7C, (char)0xFB7D, (char)0xFB7B},	// TCHEH
		{(char)0x0698, (char)0xFB8A, (char)0x0000, (char)0x0000, (char)0xFB8B},	// JHE
		{(char)0x06A9, (char)0xFB8E, (char)0xFB90, (char)0xFB91, (char)0xFB8F},	// KEHEH
		{(char)0x06AA, (char)0x0000, (char)0x0000, (char)0x0000, (char)0x0000},	// SWASH_KAF
		{(char)0x06AF, (char)0xFB92, (char)0xFB94, (char)0xFB95, (char)0xFB93},	// GHAF
		{(char)0x06CC, (char)0xFBFC, (char)0xFBFE, (char)0xFBFF, (char)0xFBFD},	// FARSI_YEH
	};

	/**
	 * This constant value defines the accents which are given to a combined character.
	 */
	protected static final char[]	ARABIC_ACCENT_FORM = new char[] {
		(char)0x064B,(char)0x064C,(char)0x064D,(char)0x064E,(char)0x064F,(char)0x0650,(char)0x0651,(char)0x0652
	};

	/**
	 * This constant value defines the row index of each letter in the form table.
	 */
	protected static final int	ARABIC_LETTER_HAMZA					=	0x0000;
	protected static final int ARABIC_LETTER_ALEF_WITH_MADDA_ABOVE		=	0x0001;
	protected static final int ARABIC_LETTER_ALEF_WITH_HAMZA_ABOVE		=	0x0002;
	protected static final int ARABIC_LETTER_WAW_WITH_HAMZA_ABOVE		=	0x0003;
	protected static final int ARABIC_LETTER_ALEF_WITH_HAMZA_BELOW		=	0x0004;
	
	protected static final int ARABIC_LETTER_YEH_WITH_HAMZA_ABOVE		=	0x0005;
	protected static final int ARABIC_LETTER_ALEF						=	0x0006;
	protected static final int ARABIC_LETTER_BEH						=	0x0007;
	protected static final int ARABIC_LETTER_TEH_MARBUTA				=	0x0008;
	protected static final int ARABIC_LETTER_TEH						=	0x0009;
	
	protected static final int ARABIC_LETTER_THEH						=	0x000A;
	protected static final int ARABIC_LETTER_JEEM						=	0x000B;
	protected static final int ARABIC_LETTER_HAH						=	0x000C;
	protected static final int ARABIC_LETTER_KHAH						=	0x000D;
	protected static final int ARABIC_LETTER_DAL						=	0x000E;
	
	protected static final int ARABIC_LETTER_THAL						=	0x000F;
	protected static final int ARABIC_LETTER_REH						=	0x0010;
	protected static final int ARABIC_LETTER_ZAIN						=	0x0011;
	protected static final int ARABIC_LETTER_SEEN						=	0x0012;
	protected static final int ARABIC_LETTER_SHEEN						=	0x0013;
	
	protected static final int ARABIC_LETTER_SAD						=	0x0014;
	protected static final int ARABIC_LETTER_DAD						=	0x0015;
	protected static final int ARABIC_LETTER_TAH						=	0x0016;
	protected static final int ARABIC_LETTER_ZAH						=	0x0017;
	protected static final int ARABIC_LETTER_AIN						=	0x0018;
	
	protected static final int ARABIC_LETTER_GHAIN						=	0x0019;
	protected static final int ARABIC_LETTER_FEH						=	0x001A;
	protected static final int ARABIC_LETTER_QAF						=	0x001B;
	protected static final int ARABIC_LETTER_KAF						=	0x001C;
	protected static final int ARABIC_LETTER_LAM						=	0x001D;
	
	protected static final int ARABIC_LETTER_MEEM						=	0x001E;
	protected static final int ARABIC_LETTER_NOON						=	0x001F;
	protected static final int ARABIC_LETTER_HEH						=	0x0020;
	protected static final int ARABIC_LETTER_WAW						=	0x0021;
	protected static final int ARABIC_LETTER_ALEF_MAKSURA				=	0x0022;
	
	protected static final int ARABIC_LETTER_YEH						=	0x0023;
	protected static final int ARABIC_LETTER_PEH						=	0x0024;
	protected static final int ARABIC_LETTER_TCHEH						=	0x0025;
	protected static final int ARABIC_LETTER_JHE						=	0x0026;
	protected static final int ARABIC_LETTER_KEHEH						=	0x0027;
	
	protected static final int ARABIC_LETTER_SWASH_KAF					=	0x0028;
	protected static final int ARABIC_LETTER_GHAF						=	0x0029;
	protected static final int ARABIC_LETTER_FARSI_YEH					=	0x002A;
	
	protected static final int ARABIC_LETTER_LIST_MAX					=	0x002B;
	
	/**
	 * This contant value define type array number .
	 */
	protected static final int	ARABIC_FORM_TYPE_CHARACTER			=	0x0000;
	protected static final int	ARABIC_FORM_TYPE_ISOLATED			=	0x0001;
	protected static final int	ARABIC_FORM_TYPE_INITIAL			=	0x0002;
	protected static final int	ARABIC_FORM_TYPE_MEDIAL				=	0x0003;
	protected static final int	ARABIC_FORM_TYPE_FINAL				=	0x0004;
	
	protected static final int	ARABIC_FORM_TYPE_MAX				=	0x0005;
	
	/**
	 * This contant value define language type .
	 */
	protected static final int	LANGAGE_TYPE_UNKNOWN				=	0x0000;
	protected static final int	LANGAGE_TYPE_ARABIC					=	0x0001;
	protected static final int	LANGAGE_TYPE_SEPARATOR				=	0x0002;
	protected static final int	LANGAGE_TYPE_ALPHABET				=	0x0003;
	
	protected static final int	LANGAGE_TYPE_NUMERIC				=	0x0004;
	protected static final int	LANGAGE_TYPE_ALPHANUMERIC			=	0x0005;
	protected static final int	LANGAGE_TYPE_NUMSEPARATOR			=	0x0006;
	protected static final int	LANGAGE_TYPE_BRACKET				=	0x0007;
	
	/**
	 * This contant value define language mode .
	 */
	protected static final int	LANGAGE_MODE_UNKNOWN				=	0x0000;
	protected static final int	LANGAGE_MODE_ARABIC					=	0x0001;
	protected static final int	LANGAGE_MODE_SEPARATOR				=	0x0002;
	protected static final int	LANGAGE_MODE_ALPHANUMERIC			=	0x0003;
	
	protected static final char[]		SEPARATE_CHARACTER = new char[] {
		(char)0x0020,	//SP
		(char)0x0025	//%
	};
	
	protected static final char[]		NEUTRAL_CHARACTER = new char[] {
		(char)0x002C,	//,
		(char)0x002E,	//.
		(char)0x002F,	///
		(char)0x003A	//:
	};
	
	protected static final char[]		BRACKET_CHARACTER1 = new char[] {
		(char)0x0028,	//(
		(char)0x0029,	//)
		(char)0x003C,	//<
		(char)0x003E,	//>
		(char)0x005B,	//[
		(char)0x005D,	//]
		(char)0x007B,	//{
		(char)0x007D	//}
	};
	
	protected static final char[]		BRACKET_CHARACTER2 = new char[] {
		(char)0x0029,	//)
		(char)0x0028,	//(
		(char)0x003E,	//>
		(char)0x003C,	//<
		(char)0x005D,	//]
		(char)0x005B,	//[
		(char)0x007D,	//}
		(char)0x007B	//{
	};
	
	protected static final char[]	GRID_CHARACTER = new char[] {
		(char)0x002A	/*＊*/
	};
	
	/**
	 * Separated string elements of the line.
	 */
	protected String[]					m_strLine = null;
	/**
	 * Mode and language type of each separated element.
	 */
	protected int[][]					m_aiLine = new int[252][2];
	
	
	/**
	 * Index of mode data array of language  .
	 */
	protected static final int			MODE = 0;
	
	/**
	 * Index of language type array.
	 */
	protected static final int			TYPE = 1;
		
	/**
	 * flag of the print direction of the current line.
	 * true : two consecutive spaces were found, the line is printed L-->R.
	 * false : Other, and direction of arabic executes print.
	 * default : false
	 */
	protected boolean			m_bLtoR = false;
	
	/**
	 * String inserted between a letter and its accent.
	 */
	protected String m_strAccent = "";
	
	
	/**
	 * @see BaseArabicSorter#permuteArabicChar(java.lang.String)
	 */
	public String permuteArabicChar(String strOriginal) {

		String				strTemp = strOriginal;
		// working string
	    String    			strWork = "";
	    // return value buffer
	    StringBuffer    	strbuffReturn = new StringBuffer();
	    // combined string of string buffering
	    StringBuffer    	strbuffWork = new StringBuffer();
		// LF processing-exclusive index
	    int         		iLFSearchIndex      = 0;
	    
	    // index of found LF string
	    int[] aiBeginIndex = new int[1];
	    // length of found LF string
	    int[] aiLFLength = new int[1];
	    
		// string is remain
		if (m_strRemainingString.length() > 0) {
		    strWork = m_strRemainingString;
		    m_strRemainingString = "";
		}
		// combination data
		strWork = strWork + strOriginal;
		
		while (iLFSearchIndex < strWork.length()) {			
		    aiBeginIndex[0] = -1;
		    aiLFLength[0] = 0;
	    	// returned LF class from checkLFData is acquired each class.
		    checkLFData(strWork, iLFSearchIndex, aiBeginIndex, aiLFLength);
		    if (aiLFLength[0] > 0) {
		    	// there is line feed data there. (not remain)
		        // initialization
		    	strbuffWork = new StringBuffer();
		    	String strBaseString = "";
			    // data before the line feed
		        strTemp = strWork.substring(iLFSearchIndex, aiBeginIndex[0]);
				// line feed data
				String strLFString = strWork.substring(aiBeginIndex[0], aiBeginIndex[0] + aiLFLength[0]);
				strBaseString = strTemp;
				String strStartESCString = "";
				String strEndESCString = "";
				
				int iStartDataIndex = 0;
				int iLastDataIndex = 0;
				
			    // analyze the data between LF data
		        while (true) {
		            if (strTemp.startsWith("\u001b|cA")
		                || strTemp.startsWith("\u001b|rA")
		                || strTemp.startsWith("\u001b|lA")) {
	                    // alignment ESC/POS command string process
		            	strStartESCString = strStartESCString + strTemp.substring(0, 4);
		            	strTemp = strTemp.substring(4, strTemp.length());
		                continue;
		            } else if (strTemp.startsWith("\u001b|bC")
		                || strTemp.startsWith("\u001b|uC")) {
	                    // 4 byte ESC/POS command string process
		            	strStartESCString = strStartESCString + strTemp.substring(0, 4);
		            	strTemp = strTemp.substring(4, strTemp.length());
		                continue;
		            } else if (strTemp.startsWith("\u001b|N")) {
	                    // 3 byte ESC/POS command string process
		            	strStartESCString = strStartESCString + strTemp.substring(0, 3);
		            	strTemp = strTemp.substring(3, strTemp.length());
		                continue;
		            } else if (strTemp.endsWith("\u001b|N")) {
	                    // 3 byte ESC/POS command string at the end of the data
		            	strEndESCString = strEndESCString + strTemp.substring(strTemp.length() - 3, strTemp.length());
		            	strTemp = strTemp.substring(0, strTemp.length() - 3);
		                continue;
		            }
		            
	            	String strTrim = "";
	            	String strStartTrim = "";
	            	String strEndTrim = "";
	            	
	            	iStartDataIndex = 0;
	            	iLastDataIndex = strTemp.length() - 1;
	            	
	            	// leading and trailing spaces and control characters are excluded temporarily
	            	strTrim = strTemp.trim();
	            	
	            	// control data part of * is cleared
	            	if (strTrim.length() > 1) {
	            		// remove grid data at the first part
	            		char startChar = strTrim.charAt(0);
	            		if (isGrid(startChar)) {
	            			strTrim = strTrim.substring(1);
	            			strTrim = strTrim.trim();	// * and [space] exist.
	            		}
	            	}
            		if (strTemp.length() == strTrim.length() || strTrim.length() == 0) {
            			// there is no control data
            		} else {
            			// there is control data
            			iStartDataIndex = strTemp.indexOf(strTrim);
            			iLastDataIndex = iStartDataIndex + strTrim.length() - 1;
            			strStartTrim = strTemp.substring(0, iStartDataIndex);
            			strEndTrim = strTemp.substring(iLastDataIndex + 1);
            			strTemp = strTrim;
            		}
	                // next line preparation of LF sorter
		            iLFSearchIndex = aiBeginIndex[0] + aiLFLength[0];
	                int[] aiElementCount = new int[1];
	                // separate and confirm, typeify characters arranged in setup state
	                aiElementCount[0] = 0;
	            
	                boolean bArabicIncluded = separateString(strTemp, aiElementCount);
	                if (bArabicIncluded == false) {
	                    // not arabic character, the line is output as it is
	                	strbuffWork.append(strBaseString);
		                // reinitialize
		                strStartESCString = "";
		                strEndESCString = "";
		                strStartTrim = "";
		                strEndTrim = "";
	                } else if (aiElementCount[0] == 1) {
	                    // one element
	                	strbuffWork.append(arrangeArabicForm(m_strLine[0]));
	                } else if (m_aiLine[0][MODE] != LANGAGE_MODE_ALPHANUMERIC && !m_bLtoR) {
		                strbuffWork.append(combineStringRtoL(aiElementCount[0]));
	                } else {
		                strbuffWork.append(combineStringLtoR(aiElementCount[0]));
	                }
	                
	                strbuffWork.insert(0, strStartTrim);
	                strbuffWork.append(strEndTrim);
	                strbuffWork.insert(0, strStartESCString);
	                strbuffWork.append(strLFString);
	                strbuffWork.append(strEndESCString);
	                
	                strbuffReturn.append(strbuffWork.toString());
	                // proceed to the next line
	                break;
		        }
		    } else {
			    // there is no line feed data there (remain)
		    	m_strRemainingString = strWork.substring(iLFSearchIndex);
		    	break;
		    }
		}// end of while
		
		aiBeginIndex = null;
	    aiLFLength = null;
	    
		return strbuffReturn.toString();
	}
	
	
	/**
	 * This method is arabic determination.
	 * 
	 * cTarget Target data
	 * true : arabic
	 * false : Other
	 */
	protected boolean isArabic(char cTarget) {
		boolean	bReturn = false;
		
		// Arabic 0600 - 06FF
		// Arabic Supplement 0750 - 077F
		// Arabic Extended-A 08A0 - 08FF
		if ((cTarget >= 0x0600 && cTarget <= 0x06FF) ||
			(cTarget >= 0x0750 && cTarget <= 0x077F) ||
			(cTarget >= 0x08A0 && cTarget <= 0x08FF)){
			bReturn = true;
		// Arabic Presentation form A fb50 - fc3f
		// Arabic Presentation form B fe70 - fefe
		} else if ((cTarget >= 0xFB50 && cTarget <= 0xFC3F) ||
				   (cTarget >= 0xFe70 && cTarget <= 0xFeFe)){
			bReturn = true;
		}
		
		if (cTarget >= 0x0660 && cTarget <= 0x0669) {
			bReturn = false;
		}
		
		return bReturn;
	}
	
	/**
	 * This method is arabic numeral determination.
	 * 
	 * cTarget Target data
	 * true : number
	 * false : Other
	 */
	protected boolean isNumber(char cTarget) {
		boolean	bReturn = false;
		
		// 0-9, Arabic 0660 - 0669
		if ((cTarget >= 0x0030 && cTarget <= 0x0039) ||
			(cTarget >= 0x0660 && cTarget <= 0x0669)) {
			// number
			bReturn = true;
		}
		
		return bReturn;
	}
	
	/**
	 * This method is separator determination.
	 * 
	 * cTarget Target data
	 * true : SP,%
	 * false : Other
	 */
	protected boolean isSeparator(char cTarget) {
		boolean	bReturn = false;
		
		for (int iIndex = 0; iIndex < SEPARATE_CHARACTER.length; iIndex++) {
			if (cTarget == SEPARATE_CHARACTER[iIndex]) {
				// separator
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}
	
	/**
	 * This method is neutral determination.
	 * 
	 * cTarget Target data
	 * true : Neutral
	 * false : Other
	 */
	protected boolean isNeutral(char cTarget) {
		boolean	bReturn = false;
		
		for (int iIndex = 0; iIndex < NEUTRAL_CHARACTER.length; iIndex++) {
			if (cTarget == NEUTRAL_CHARACTER[iIndex]) {
				// neutral
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}
	
	/**
	 * This method is bracket determination.
	 * 
	 * cTarget Target data
	 * true : bracket
	 * false : Other
	 */
	protected boolean isBracket(char cTarget) {
		boolean	bReturn = false;
		
		for (int iIndex = 0; iIndex < BRACKET_CHARACTER1.length; iIndex++) {
			if (cTarget == BRACKET_CHARACTER1[iIndex]) {
				// bracket
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}
	
	/**
	 * This method is character determination.
	 * 
	 * cTarget Target data
	 * true : English
	 * false : Other
	 */
	protected boolean isAlphabet(char cTarget) {
		boolean	bReturn = false;
		
		// English A-Z, a-z
		if ((cTarget >= 0x0041 && cTarget <= 0x005A) ||
			(cTarget >= 0x0061 && cTarget <= 0x007A)){
			bReturn = true;	// character
		}
		
		return bReturn;
	}
	
	/**
	 * This method is grid determination.
	 * 
	 * cTarget Target data
	 * true : grid character
	 * false : Other
	 */
	protected boolean isGrid(char cTarget) {
		boolean	bReturn = false;
		
		for (int iIndex = 0; iIndex < GRID_CHARACTER.length; iIndex++) {
			if (cTarget == GRID_CHARACTER[iIndex]) {
				// grid character
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}
	
	
	/**
	 * This method is typeify characters arranged in setup state.
	 * And, keep motion of arabic correcting by all information.
	 * 
	 * strSrc Line feed data
	 * aiElementCount Count data of combination
	 * true : Arabic is including.
	 * false : Arabic is not including.
	 */
	protected boolean separateString(String strSrc, int[] aiElementCount) {
		m_strLine = new String[252];
		m_aiLine = new int[252][2];
		
		// buffering
		StringBuffer			strbuffWork = new StringBuffer();
	    // element index (internal retention)
		int						iLangIndex = 0;
		// confirmation character (current type of character)
		int						iCurrentLangType = LANGAGE_TYPE_UNKNOWN;
		
		// preparation of preserving the type of one of the preceding characters
		int						iPreLangType = LANGAGE_TYPE_UNKNOWN;
		// mode preparation
		int						iLastLangMode = LANGAGE_MODE_UNKNOWN;
				
		// whether or not arabic is included
		boolean					bArabicIncluded = false;
		// count of elements whose mode is not decided yet
		int						iUnknownCount = 0;
		// work for 1character analysis
		char					cCurrentChar = 0x00;
		// process of process between number delimiter
		int						iNumSpecial1 = 0;
		// preparation of index of number special process 1
		int[]					aiNumSpecial1Index = new int[]{0, 0, 0};
		// flag of delimiter N(number)N
		boolean				bNumSpecial1Process = false;
		
		// initialization
		m_bLtoR = false;
		for (int iIndex = 0; iIndex < strSrc.length(); iIndex++) {
			// cut out only one character from character buffer
			cCurrentChar = strSrc.charAt(iIndex);
			// character confirmation process. 
			if (isArabic(cCurrentChar)) {
				// arabic character determination
	            iCurrentLangType = LANGAGE_TYPE_ARABIC;
	            bArabicIncluded = true;
			} else if (isNumber(cCurrentChar)) {
				// numeric character determination
	            iCurrentLangType = LANGAGE_TYPE_NUMERIC;
			} else if (isSeparator(cCurrentChar)) {
			    // separator character determination
		    	iCurrentLangType = LANGAGE_TYPE_SEPARATOR;
	        } else if (isBracket(cCurrentChar)) {
			    // bracket character determination
		    	iCurrentLangType = LANGAGE_TYPE_BRACKET;
	        } else if (isNeutral(cCurrentChar)) {
			    // neutral character determination
		    	if (iCurrentLangType == LANGAGE_TYPE_UNKNOWN) {
			    	// Neutral => English
		    		iCurrentLangType = LANGAGE_TYPE_ALPHABET;
		    	}
			} else {
		        // other characters are treated as alphabet
		    	iCurrentLangType = LANGAGE_TYPE_ALPHABET;
		    }

			if ((iPreLangType != LANGAGE_TYPE_UNKNOWN && iPreLangType != iCurrentLangType) ||
				(iLangIndex != 0 && iPreLangType == LANGAGE_TYPE_SEPARATOR && iCurrentLangType == LANGAGE_TYPE_SEPARATOR)){
				// type changed, or consecutive separator
				if (iLangIndex == 0) {
					// first setting of mode. 
					m_aiLine[iLangIndex][TYPE] = iPreLangType;
					switch (iPreLangType) {
			            case LANGAGE_TYPE_ARABIC:			    	
					    	m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ARABIC;
			            	break;
		            	case LANGAGE_TYPE_SEPARATOR:			    	
					    	// 2->0,2->1,2->3
			            	if (iCurrentLangType == LANGAGE_TYPE_ARABIC) {
					    		m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ARABIC;
					    	} else if (iCurrentLangType == LANGAGE_TYPE_ALPHABET) {
						    	m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					    	} else {
					    		// neutral
					    		m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_UNKNOWN;
					    		iUnknownCount++;
					    	}
			            	break;
		            	case LANGAGE_TYPE_ALPHABET:			    	
			            	//3->0,3->1,3->3
					    	m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
			            	break;
	            		case LANGAGE_TYPE_NUMERIC:
			            	// arabic if followed by arabic, otherwise alphanumeric
			            	if (iCurrentLangType == LANGAGE_TYPE_ARABIC) {
			            		// 4->1
					    		m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ARABIC;
					    	} else if (iCurrentLangType == LANGAGE_TYPE_ALPHABET) {
					    		// 4->3
						    	m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					    	} else {
						    	m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					    	}
			            	break;
                		default:
                			break;
					}
					iLastLangMode = m_aiLine[iLangIndex][MODE];
				} else {
					// second and following, a number followed by alphabet is alphanumeric
					if (iCurrentLangType == LANGAGE_TYPE_ALPHABET &&
						iPreLangType == LANGAGE_TYPE_NUMERIC) {
						m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					} 
				}
				m_strLine[iLangIndex] = strbuffWork.toString();
				
				// start buffering the next element with the current character
				strbuffWork = new StringBuffer();
				strbuffWork.append(cCurrentChar);
				
				iLangIndex++;
				
				// prepare the next array data, and preserve it.
				m_aiLine[iLangIndex][TYPE] = iCurrentLangType;
				
				switch (iCurrentLangType) {
					case LANGAGE_TYPE_ARABIC:			    	
				    	m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ARABIC;
		            	
		            	break;
	            	case LANGAGE_TYPE_SEPARATOR:			    	
		            	// two consecutive spaces check
		            	if (cCurrentChar == 0x0020 && iIndex < strSrc.length()-1 &&
		            			strSrc.charAt(iIndex+1) == 0x0020) {
			    			m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
		            		m_bLtoR = true;
		            	} else {
		            		m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_UNKNOWN;
		            	}
		            	break;
	            	case LANGAGE_TYPE_ALPHABET:
	            		m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
	            		break;
	            	case LANGAGE_TYPE_NUMERIC:
		            	// number takes the mode of the preceding element
		            	if (m_aiLine[iLangIndex-1][MODE] == LANGAGE_MODE_ARABIC) {
			    			m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ARABIC;
		            	} else if (m_aiLine[iLangIndex-1][MODE] == LANGAGE_MODE_ALPHANUMERIC) {
			    			m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
		            	} else {
			    			m_aiLine[iLangIndex][MODE] = iLastLangMode;
		            	}
		            	break;
	            	case LANGAGE_TYPE_BRACKET:
            			m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
		            	break;
            		default:
            			break;
				}
				
				// number separator N(number)N .... etc exist separator -> check decision of special process 
				if (m_aiLine[iLangIndex][TYPE] == LANGAGE_TYPE_NUMERIC &&
					(iNumSpecial1 == 0 || iNumSpecial1 == 2)) {
					aiNumSpecial1Index[iNumSpecial1] = iLangIndex;
					iNumSpecial1++;
					if (iNumSpecial1 == 3) {
						// if the separator between the numbers is a space, change MODE for alphanumeric
						if (" ".equals(m_strLine[aiNumSpecial1Index[1]])) {
							bNumSpecial1Process = true;
						}
						iNumSpecial1 = 0;
					}
				} else if (m_aiLine[iLangIndex][TYPE] == LANGAGE_TYPE_SEPARATOR &&
						    iNumSpecial1 == 1) {
					aiNumSpecial1Index[iNumSpecial1] = iLangIndex;
					iNumSpecial1++;
				} else {
					iNumSpecial1 = 0;
				}
				
				if (iUnknownCount > 0) {
					// elements with undecided mode exist
					if (iLastLangMode == m_aiLine[iLangIndex][MODE]) {
						// the same row (compensation)
				    	if (iLastLangMode == LANGAGE_MODE_ARABIC || iLastLangMode == LANGAGE_MODE_ALPHANUMERIC) {
				    		for (; iUnknownCount > 0; iUnknownCount--) {
				    			m_aiLine[iLangIndex-iUnknownCount][MODE] = iLastLangMode;
				    		}
				    	} else if (iLastLangMode == LANGAGE_MODE_UNKNOWN && iUnknownCount >= 2 &&
				    			   m_aiLine[iLangIndex][TYPE] == LANGAGE_TYPE_SEPARATOR) {
				    		// separator
				    		for (; iUnknownCount > 0; iUnknownCount--) {
				    			m_aiLine[iLangIndex-iUnknownCount][MODE] = LANGAGE_MODE_ALPHANUMERIC;
				    		}
				    		iLastLangMode = LANGAGE_MODE_ALPHANUMERIC;
				    	}						    	
					} else if ((iLastLangMode == LANGAGE_MODE_ALPHANUMERIC && m_aiLine[iLangIndex][MODE] == LANGAGE_MODE_ARABIC) ||
							   (iLastLangMode == LANGAGE_MODE_ARABIC && m_aiLine[iLangIndex][MODE] == LANGAGE_MODE_ALPHANUMERIC)) {
						// different row (separate data setting)
						if (iUnknownCount == 1) {
							// one neutral data
							m_aiLine[iLangIndex-1][MODE] = LANGAGE_MODE_SEPARATOR;
							iUnknownCount--;
						} else if (m_aiLine[iLangIndex-1][TYPE] == LANGAGE_TYPE_NUMERIC) {
							// preceding number
							m_aiLine[iLangIndex-1][MODE] = m_aiLine[iLangIndex][MODE];
							m_aiLine[iLangIndex-2][MODE] = LANGAGE_MODE_SEPARATOR;
							for (int i=iUnknownCount; i>2; i--) {
								m_aiLine[iLangIndex-i][MODE] = iLastLangMode;
							}
							iUnknownCount = 0;
							iLastLangMode = m_aiLine[iLangIndex][MODE];
						} else {
							// except above character
							m_aiLine[iLangIndex-1][MODE] = LANGAGE_MODE_SEPARATOR;
							for (int i=iUnknownCount; i>1; i--) {
								m_aiLine[iLangIndex-i][MODE] = iLastLangMode;
							}
							iUnknownCount = 0;
							iLastLangMode = LANGAGE_MODE_SEPARATOR;
						}
					} else if (iLastLangMode == LANGAGE_MODE_UNKNOWN &&
							   (m_aiLine[iLangIndex][MODE] == LANGAGE_MODE_ARABIC ||
							    m_aiLine[iLangIndex][MODE] == LANGAGE_MODE_ALPHANUMERIC)) {
						// start neutral character. finish neutral character 
				    	for (; iUnknownCount > 0; iUnknownCount--) {
				    		m_aiLine[iLangIndex-iUnknownCount][MODE] = m_aiLine[iLangIndex][MODE];
				    	}
				    	iLastLangMode = m_aiLine[iLangIndex][MODE];
					}
				}
				
				if (m_aiLine[iLangIndex][MODE] == LANGAGE_MODE_UNKNOWN) {
					iUnknownCount++;
				} else {
					iLastLangMode = m_aiLine[iLangIndex][MODE];
				}			    

				// N(number)N compensation 
				if (iUnknownCount == 0 && bNumSpecial1Process) {
					m_aiLine[aiNumSpecial1Index[0]][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					m_aiLine[aiNumSpecial1Index[1]][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					m_aiLine[aiNumSpecial1Index[2]][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					bNumSpecial1Process = false;
				}
			} else {    		       
				strbuffWork.append(cCurrentChar);
			}
				
			if (iIndex == strSrc.length() - 1) {
				// last character process
				m_strLine[iLangIndex] = strbuffWork.toString();
				if (iLastLangMode == LANGAGE_MODE_UNKNOWN) {
					if (iCurrentLangType == LANGAGE_TYPE_ARABIC) { 
						m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ARABIC;
						m_aiLine[iLangIndex][TYPE] = LANGAGE_TYPE_ARABIC;
					} else {
						m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
						m_aiLine[iLangIndex][TYPE] = LANGAGE_TYPE_ALPHABET;
					}
				} else {
					if (m_aiLine[iLangIndex][MODE] == LANGAGE_MODE_UNKNOWN) {
						if (m_aiLine[iLangIndex][TYPE] == LANGAGE_TYPE_NUMERIC) {
							m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
						} else {
							m_aiLine[iLangIndex][MODE] = iLastLangMode;
						}
						iUnknownCount--;
					}
				    					    
					if (iUnknownCount > 0) {
						for (int i=iUnknownCount; i>0; i--) {
							m_aiLine[iLangIndex-i][MODE] = m_aiLine[iLangIndex][MODE];
						}
					}
				}
				iLangIndex++;
				
				// N(number)N compensation 
				if (bNumSpecial1Process) {
					m_aiLine[aiNumSpecial1Index[0]][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					m_aiLine[aiNumSpecial1Index[1]][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					m_aiLine[aiNumSpecial1Index[2]][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					bNumSpecial1Process = false;
				}
			}
			
			// next preparation
			iPreLangType = iCurrentLangType;
		}
		
		aiElementCount[0] = iLangIndex;
				
		return bArabicIncluded;
	}
	
	
	/**
	 * This method is combine [align on the left of iLine]
	 * 
	 * iIndexMax data length
	 */
	protected String combineStringLtoR(int iIndexMax) {
		StringBuffer		strbuffWork = new StringBuffer();
	    StringBuffer		strbuffSubWork;
	    
		for (int iIndex = 0; iIndex < iIndexMax; iIndex++) {
		    if (m_aiLine[iIndex][MODE] != LANGAGE_MODE_ARABIC) {
		        // LTOR element, and a leading bracket whose mode is undecided, is appended as it is
		    	strbuffWork.append(m_strLine[iIndex]);
			} else {
		    	// RTOL character search continues
				strbuffSubWork = new StringBuffer();
				while (true) {
					if (iIndex >= iIndexMax) {
				    	break;
					}
				    if (m_aiLine[iIndex][MODE] == LANGAGE_MODE_ARABIC) {
				        // arabic elements are reversed and arabic glyphs are arranged
					    if (m_aiLine[iIndex][TYPE] == LANGAGE_TYPE_ARABIC) {
				        	strbuffSubWork.insert(0,
				        			             arrangeArabicForm(m_strLine[iIndex]));
					    } else {
						    strbuffSubWork.insert(0, m_strLine[iIndex]);
					    }
				    } else {
				    	iIndex--;
				    	break;
				    }
				    iIndex++;
			    }
				strbuffWork.append(strbuffSubWork.toString());
		    }
	    }
		
		return strbuffWork.toString();
	}
	
	
	/**
	 * This method is combined character of target line.
	 * mode 1(arabic)is processed arabic glyph.
	 * 
	 * iIndexMax data length
	 */
	protected String combineStringRtoL(int iIndexMax) {
		StringBuffer		strbuffWork = new StringBuffer();
	    StringBuffer		strbuffSubWork = new StringBuffer();
		
	    // line shift-reverse method processing
		for (int iIndex = 0; iIndex < iIndexMax; iIndex++) {
			if (m_aiLine[iIndex][MODE] == LANGAGE_MODE_ARABIC) {
		        // arabic elements are reversed and arabic glyphs are arranged
			    if (m_aiLine[iIndex][TYPE] == LANGAGE_TYPE_ARABIC) {
			    	strbuffWork.insert(0,
			        			arrangeArabicForm(m_strLine[iIndex]));
			    } else {
			    	strbuffWork.insert(0, m_strLine[iIndex]);
			    }
			} else if (m_aiLine[iIndex][MODE] == LANGAGE_MODE_SEPARATOR) {
			    // separator
				strbuffWork.insert(0, m_strLine[iIndex]);
			} else {
				// alphanumeric elements are not reversed, brackets are mirrored
				if (m_aiLine[iIndex][TYPE] == LANGAGE_TYPE_BRACKET) {
					strbuffWork.insert(0, mirrorBrackets(m_strLine[iIndex]));
				} else {
			    	// LTOR character search continues
					strbuffSubWork = new StringBuffer();
					while (true) {
						if (iIndex >= iIndexMax) {
					    	break;
						}
					    if (m_aiLine[iIndex][TYPE] == LANGAGE_TYPE_BRACKET) {
							strbuffSubWork.insert(0, mirrorBrackets(m_strLine[iIndex]));
					    } else if (m_aiLine[iIndex][MODE] == LANGAGE_MODE_ALPHANUMERIC) {
					        // alphanumeric element is appended as it is
						    strbuffSubWork.append(m_strLine[iIndex]);
					    } else {
					    	iIndex--;
					    	break;
					    }
					    iIndex++;
				    }
					strbuffWork.insert(0, strbuffSubWork.toString());
			    }
		    }
	    }
		
		return strbuffWork.toString();
	}
	
	
	/**
	 * This method reverses a bracket element and turns each bracket to its mirror.
	 * 
	 * strElement bracket element
	 */
	protected String mirrorBrackets(String strElement) {
		StringBuffer		strbuffWork = new StringBuffer();
		
		for (int iChar = 0; iChar < strElement.length(); iChar++) {
			int i = 0;
			char cTarget = strElement.charAt(iChar);
			for (i=0; i<BRACKET_CHARACTER1.length; i++) {
				if (cTarget == BRACKET_CHARACTER1[i]) {
					break;
				}
			}
			strbuffWork.insert(0, (i < BRACKET_CHARACTER1.length) ? BRACKET_CHARACTER2[i] : cTarget);
		}
		return strbuffWork.toString();
	}
	
	
	/**
	 * This method solve character of arabic form to one character (calculate).
	 * 
	 * strInput data line string
	 */
    protected StringBuffer arrangeArabicForm(String strInput) {
		// set buffer of when inverting it
	    StringBuffer    strbuffWork = new StringBuffer();
	    // character which is in process
	    char            cCurrentChar      	= 0;
	    // form of the character processed immediately before
	    int             iPrevCharAttribute  = -1;
	    // table index of characters now
	    int   			iCurrentLetterIndex = -1;
	    // table index of next characters
	    int  	       	iNextLetterIndex    = -1;
	    // whether or not accent is assigned
	    boolean         bAccentChar         = false;
	    // index of the next character to examine
	    int             iNextCharOffset     = 0;
	    // number of elements of target string
	    int             iStringLength       = strInput.length();
	    // next character preparation
	    char            cNextChar           = 0;
	    
	    for (int iIndex = 0; iIndex < iStringLength; iIndex++) {
	    	// initialize current character
	        cCurrentChar = strInput.charAt(iIndex);
	            
	        // character determination process
	        if (isArabic(cCurrentChar)) {
		        // initialization for the analysis of the character
		        iCurrentLetterIndex = -1;
		        iNextCharOffset = iIndex + 1;
	        	// next character preparation
		        cNextChar = 0;
	    	    bAccentChar = false;

		        // "ARABIC_LETTER"'s table searching that is same as now now character
			    for (int iLetterIndex = 0; iLetterIndex < ARABIC_LETTER_LIST_MAX; iLetterIndex++) {
				   	for (int iFormTypeIndex = 0; iFormTypeIndex < ARABIC_FORM_TYPE_MAX; iFormTypeIndex++) {
					    if (cCurrentChar == ARABIC_FORM_TABLE_PC864[iLetterIndex][iFormTypeIndex]) {
				            // get
					    	iCurrentLetterIndex = iLetterIndex;
					    	break;
					    }
				    }
			    }
			    
			    // check whether or not an accent follows the character
			    if (iCurrentLetterIndex != -1 && iIndex < iStringLength - 1) {
			    	for (int iAccentIndex = 0; iAccentIndex < ARABIC_ACCENT_FORM.length; iAccentIndex++) {
					    if (strInput.charAt(iIndex + 1) == ARABIC_ACCENT_FORM[iAccentIndex]) {
					    	iNextCharOffset++;
					    	bAccentChar = true;
					    	break;
					    }
			    	}
			    }
			    
			    // next character acquisition
			    if (iNextCharOffset < iStringLength) {
			    	cNextChar = strInput.charAt(iNextCharOffset);
			    }
			    
			    if (iCurrentLetterIndex != -1) {
					iNextLetterIndex = -1; // initialization
				    // "ARABIC_LETTER"'s table searching that is same as next character
					if (isArabic(cNextChar)) {
					    for (int iLetterIndex = 0; iLetterIndex < ARABIC_LETTER_LIST_MAX; iLetterIndex++) {
						   	for (int iFormTypeIndex = 0; iFormTypeIndex < ARABIC_FORM_TYPE_MAX; iFormTypeIndex++) {
							    if (cNextChar == ARABIC_FORM_TABLE_PC864[iLetterIndex][iFormTypeIndex]) {
						            // get
							    	iNextLetterIndex = iLetterIndex;
							    	break;
							    }
						    }
					    }
					}
									
				    if (iPrevCharAttribute != ARABIC_FORM_TYPE_INITIAL && iPrevCharAttribute != ARABIC_FORM_TYPE_MEDIAL) {
					    // previous character does not join: initial / isolated processing
				    	if (isArabic(cNextChar)) {
				            if (ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_INITIAL] != 0) {
				            	// next is arabic
				            	if ((iNextLetterIndex != -1) && (
				            		ARABIC_FORM_TABLE_PC864[iNextLetterIndex][ARABIC_FORM_TYPE_MEDIAL] != 0 ||
				            		ARABIC_FORM_TABLE_PC864[iNextLetterIndex][ARABIC_FORM_TYPE_FINAL] != 0)) {
				            		// initial form
						            cCurrentChar = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_INITIAL];
						            iPrevCharAttribute = ARABIC_FORM_TYPE_INITIAL;
				            	} else {
				            		if (ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED] != 0) {
					            		// isolated form
							            cCurrentChar = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED];
						            	iPrevCharAttribute = ARABIC_FORM_TYPE_ISOLATED;
				            		} else {
				            			iPrevCharAttribute = ARABIC_FORM_TYPE_CHARACTER;
				            		}
				            	}
				            } else {
				            	if (ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED] != 0) {
				            		// isolated form
						            cCurrentChar = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED];
					            	iPrevCharAttribute = ARABIC_FORM_TYPE_ISOLATED;
	            		        } else {
	            		        	iPrevCharAttribute = ARABIC_FORM_TYPE_CHARACTER;
	            		        }
				            }
				        } else {
			            	if (ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED] != 0) {
			            		// isolated form
					            cCurrentChar = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED];
				            	iPrevCharAttribute = ARABIC_FORM_TYPE_ISOLATED;
            		        } else {
            		        	iPrevCharAttribute = ARABIC_FORM_TYPE_CHARACTER;
            		        }
				        }
				    } else {
					    // previous character joins: medial / final processing
				    	if (isArabic(cNextChar)) {
				            // arabic
					    	if ((iNextLetterIndex != -1) && (
		            		    ARABIC_FORM_TABLE_PC864[iNextLetterIndex][ARABIC_FORM_TYPE_MEDIAL] != 0 ||
        			            ARABIC_FORM_TABLE_PC864[iNextLetterIndex][ARABIC_FORM_TYPE_FINAL] != 0)) {
        			    		if (ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_MEDIAL] != 0) {
        			    			// medial form
	            		            cCurrentChar = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_MEDIAL];
						            iPrevCharAttribute = ARABIC_FORM_TYPE_MEDIAL;
	            		        } else if (ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_FINAL] != 0) {
	            		        	cCurrentChar = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_FINAL];
	            		        	iPrevCharAttribute = ARABIC_FORM_TYPE_FINAL;
	            		        } else if (iPrevCharAttribute != ARABIC_FORM_TYPE_MEDIAL &&
	            		                   ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED] != 0) {
	            		        	cCurrentChar = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED];
	            		        	iPrevCharAttribute = ARABIC_FORM_TYPE_ISOLATED;
	            		        } else {
	            		        	iPrevCharAttribute = ARABIC_FORM_TYPE_CHARACTER;
	            		        }
        	                } else {
	            		        if (ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_FINAL] != 0) {
	            		        	// final form
	            		            cCurrentChar = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_FINAL];
						            iPrevCharAttribute = ARABIC_FORM_TYPE_FINAL;
	            		        } else if (ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED] != 0) {
	            		        	cCurrentChar = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED];
	            		        	iPrevCharAttribute = ARABIC_FORM_TYPE_ISOLATED;
	            		        } else {
	            		        	iPrevCharAttribute = ARABIC_FORM_TYPE_CHARACTER;
	            		        }
        	                }
				    	} else {
				    		// not arabic character
	            	        if (ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_FINAL] != 0) {
	            	        	// final form
	            	            cCurrentChar = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_FINAL];
					            iPrevCharAttribute = ARABIC_FORM_TYPE_FINAL;
        	                } else {
        	                	iPrevCharAttribute = ARABIC_FORM_TYPE_CHARACTER;
	            	        }
				    	}
				    }
				    
				    // combination an accent and a character
				    if (bAccentChar) {
				    	strbuffWork.append(cCurrentChar);
					    strbuffWork.append(m_strAccent);
				    	strbuffWork.append(strInput.charAt(iIndex + 1));
		    			iIndex++; // skip
				    } else {
		            	strbuffWork.append(cCurrentChar);
				    }
			    } else {
			    	// character not found in the form table
		            strbuffWork.append(cCurrentChar);
		    	    iPrevCharAttribute = ARABIC_FORM_TYPE_CHARACTER;
			    }
    		} else {
	            // not arabic string
    	        strbuffWork.append(cCurrentChar);
			    iPrevCharAttribute = -1;
	        }
		}
	
	    // return buffer to reverse it if all analyze(LTOR)
	    return strbuffWork.reverse();
	}
	
    
	/**
	 * This method gets index of LF code and LF delimiter length.
	 * 
	 * strInput data string
	 * iSearchIndex Start index of search
	 * aiLFStringIndex Result:index of found LF string 
	 * aiLFStringLength Result:length of found LF string
	 */
	protected void checkLFData(String strInput, int iSearchIndex,
							   int[] aiLFStringIndex, int[] aiLFStringLength) {
		// detection of LF, CR and ESC/POS command
		int iLFIndex     = strInput.indexOf("\n", iSearchIndex);
		int iCRIndex     = strInput.indexOf("\r", iSearchIndex);
		int iLFCRIndex   = strInput.indexOf("\n\r", iSearchIndex);
		int iCRLFIndex   = strInput.indexOf("\r\n", iSearchIndex);
		int iESCIndex    = strInput.indexOf("\u001b|", iSearchIndex);
		
		aiLFStringIndex[0] = Integer.MAX_VALUE;
	    aiLFStringLength[0] = 0;
		
		if (iLFIndex != -1) {
			aiLFStringIndex[0] = iLFIndex;
			aiLFStringLength[0] = 1;
		}
		if (iLFCRIndex != -1) {
			if (iLFCRIndex <= aiLFStringIndex[0]) {
				aiLFStringIndex[0] = iLFCRIndex;
				aiLFStringLength[0] = 2;
			}
		}
		if (iCRIndex != -1) {
		    if (iCRIndex < aiLFStringIndex[0]) {
				aiLFStringIndex[0] = iCRIndex;
				aiLFStringLength[0] = 1;
			}
		}
		if (iCRLFIndex != -1) {
		    if (iCRLFIndex <= aiLFStringIndex[0]) {
				aiLFStringIndex[0] = iCRLFIndex;
				aiLFStringLength[0] = 2;
			}
		}
		
	    if (iESCIndex != -1) {
	        if (iESCIndex < aiLFStringIndex[0]) {
	            // ESC/POS command with an optional numeric part
			    String					strTempESCData;	// numeric portion
			    int						iTempESCLength = 0; // length of ESC command
			    long					lNumber = 0;
			    int						iESClFIndex = strInput.indexOf("lF", iESCIndex + 2);
			    int						iESCuFIndex = strInput.indexOf("uF", iESCIndex + 2);
			    int						iESCFunctionCharIndex;
			    int						iNextSearchIndex;
			    boolean					bAnalyzeNumericError = false;
			    do {
			    	bAnalyzeNumericError = false;	// initialization
		            iNextSearchIndex = 0;
		            lNumber = 0;
		            iESCFunctionCharIndex = iESClFIndex;		// smaller index
		            if (iESClFIndex == -1 && iESCuFIndex == -1) {
		            	iTempESCLength = 0;
		            	break;
		            }
				    if (iESCFunctionCharIndex == -1) {
				    	iESCFunctionCharIndex = iESCuFIndex;
				    } else if (iESCuFIndex != -1 && iESCFunctionCharIndex > iESCuFIndex) {
				    	iESCFunctionCharIndex = iESCuFIndex;
				    }
				    
				    if (iESCIndex + 2 == iESCFunctionCharIndex) {
				    	// command without numeric part
				    	iTempESCLength = 4;
				    	break;
				    }
                    // cut out the numeric portion
				    strTempESCData = strInput.substring(iESCIndex + 2, iESCFunctionCharIndex);
                    // check that the numeric portion is a valid number
		            try {
				    	lNumber = Long.valueOf(strTempESCData).longValue();
		            	iTempESCLength = strTempESCData.length() + 4;	// command length without numeric part is 4
		            } catch (Exception ex) {
		            	// failure change to number
		            	bAnalyzeNumericError = true;
		            	iNextSearchIndex = iESCIndex + 2;
		            }		            
		            if (lNumber > Integer.MAX_VALUE) {
		            	// out of int range
		            	bAnalyzeNumericError = true;
		            	iNextSearchIndex = iESCIndex + iTempESCLength;
		            }
		            
				    if (bAnalyzeNumericError) {
			        	// next search
				    	iESCIndex = strInput.indexOf("\u001b|", iNextSearchIndex);
				    	iTempESCLength = 0;
				    	// ESC analysis is finished when there is no ESC before the line feed.
				    	if (iESCIndex == -1 || iESCIndex > aiLFStringIndex[0]) {
				    		// not exist
				    		break;
				    	}
		            	if (iESCIndex > iESCFunctionCharIndex) {
						    iESClFIndex = strInput.indexOf("lF", iESCIndex + 2);
						    iESCuFIndex = strInput.indexOf("uF", iESCIndex + 2);
		            	}
			    	}
			    } while (bAnalyzeNumericError);
			    
			    if (iTempESCLength > 0) {
					aiLFStringIndex[0] = iESCIndex;
					aiLFStringLength[0] = iTempESCLength;
			    }
			}
	    }
	    // nothing found
	    if (aiLFStringIndex[0] == Integer.MAX_VALUE) {
	    	aiLFStringIndex[0] = -1;
	    	aiLFStringLength[0] = 0;
	    }
	}
}
