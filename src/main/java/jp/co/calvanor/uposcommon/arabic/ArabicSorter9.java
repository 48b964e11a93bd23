package jp.co.calvanor.uposcommon.arabic;

public class ArabicSorter9 implements BaseArabicSorter
{
	protected String					m_strRemainingString = "";

	protected static final char[][] 	ARABIC_FORM_TABLE_PC864 =
		{
			{ '\u0621', '\uFE80', '\u0000', '\u0000', '\u0000' },	// HAMZA
			{ '\u0622', '\uFE81', '\u0000', '\u0000', '\uFE82' },	// ALEF_WITH_MADDA_ABOVE
			{ '\u0623', '\uFE83', '\u0000', '\u0000', '\uFE84' },	// ALEF_WITH_HAMZA_ABOVE
			{ '\u0624', '\uFE85', '\u0000', '\u0000', '\uFE86' },	// WAW_WITH_HAMZA_ABOVE
			{ '\u0625', '\uFE87', '\u0000', '\u0000', '\uFE88' },	// ALEF_WITH_HAMZA_BELOW
			{ '\u0626', '\uFE89', '\uFE8B', '\uFE8C', '\uFE8A' },	// YEH_WITH_HAMZA_ABOVE
			{ '\u0627', '\uFE8D', '\u0000', '\u0000', '\uFE8E' },	// ALEF
			{ '\u0628', '\uFE8F', '\uFE91', '\uFE92', '\uFE90' },	// BEH
			{ '\u0629', '\uFE93', '\u0000', '\u0000', '\uFE94' },	// TEH_MARBUTA
			{ '\u062A', '\uFE95', '\uFE97', '\uFE98', '\uFE96' },	// TEH
			{ '\u062B', '\uFE99', '\uFE9B', '\uFE9C', '\uFE9A' },	// THEH
			{ '\u062C', '\uFE9D', '\uFE9F', '\uFEA0', '\uFE9E' },	// JEEM
			{ '\u062D', '\uFEA1', '\uFEA3', '\uFEA4', '\uFEA2' },	// HAH
			{ '\u062E', '\uFEA5', '\uFEA7', '\uFEA8', '\uFEA6' },	// KHAH
			{ '\u062F', '\uFEA9', '\u0000', '\u0000', '\uFEAA' },	// DAL
			{ '\u0630', '\uFEAB', '\u0000', '\u0000', '\uFEAC' },	// THAL
			{ '\u0631', '\uFEAD', '\u0000', '\u0000', '\uFEAE' },	// REH
			{ '\u0632', '\uFEAF', '\u0000', '\u0000', '\uFEB0' },	// ZAIN
			{ '\u0633', '\uFEB1', '\uFEB3', '\uFEB4', '\uFEB2' },	// SEEN
			{ '\u0634', '\uFEB5', '\uFEB7', '\uFEB8', '\uFEB6' },	// SHEEN
			{ '\u0635', '\uFEB9', '\uFEBB', '\uFEBC', '\uFEBA' },	// SAD
			{ '\u0636', '\uFEBD', '\uFEBF', '\uFEC0', '\uFEBE' },	// DAD
			{ '\u0637', '\uFEC1', '\uFEC3', '\uFEC4', '\uFEC2' },	// TAH
			{ '\u0638', '\uFEC5', '\uFEC7', '\uFEC8', '\uFEC6' },	// ZAH
			{ '\u0639', '\uFEC9', '\uFECB', '\uFECC', '\uFECA' },	// AIN
			{ '\u063A', '\uFECD', '\uFECF', '\uFED0', '\uFECE' },	// GHAIN
			{ '\u0641', '\uFED1', '\uFED3', '\uFED4', '\uFED2' },	// FEH
			{ '\u0642', '\uFED5', '\uFED7', '\uFED8', '\uFED6' },	// QAF
			{ '\u0643', '\uFED9', '\uFEDB', '\uFEDC', '\uFEDA' },	// KAF
			{ '\u0644', '\uFEDD', '\uFEDF', '\uFEE0', '\uFEDE' },	// LAM
			{ '\u0645', '\uFEE1', '\uFEE3', '\uFEE4', '\uFEE2' },	// MEEM
			{ '\u0646', '\uFEE5', '\uFEE7', '\uFEE8', '\uFEE6' },	// NOON
			{ '\u0647', '\uFEE9', '\uFEEB', '\uFEEC', '\uFEEA' },	// HEH
			{ '\u0648', '\uFEED', '\u0000', '\u0000', '\uFEEE' },	// WAW
			{ '\u0649', '\uFEEF', '\uFBE8', '\uFBE9', '\uFEF0' },	// ALEF_MAKSURA
			{ '\u064A', '\uFEF1', '\uFEF3', '\uFEF4', '\uFEF2' },	// YEH
			{ '\u067E', '\uFB56', '\uFB58', '\uFB59', '\uFB57' },	// PEH
			{ '\u0686', '\uFB7A', '\uFB7C', '\uFB7D', '\uFB7B' },	// TCHEH
			{ '\u0698', '\uFB8A', '\u0000', '\u0000', '\uFB8B' },	// JHE
			{ '\u06A9', '\uFB8E', '\uFB90', '\uFB91', '\uFB8F' },	// KEHEH
			{ '\u06AA', '\u0000', '\u0000', '\u0000', '\u0000' },	// SWASH_KAF
			{ '\u06AF', '\uFB92', '\uFB94', '\uFB95', '\uFB93' },	// GHAF
			{ '\u06CC', '\uFBFC', '\uFBFE', '\uFBFF', '\uFBFD' },	// FARSI_YEH
		};

	protected static final char[]		ARABIC_ACCENT_FORM =
	{
		'\u064B',
		'\u064C',
		'\u064D',
		'\u064E',
		'\u064F',
		'\u0650',
		'\u0651',
		'\u0652',
	};
	protected static final int ARABIC_LETTER_HAMZA                         = 0x00;
	protected static final int ARABIC_LETTER_ALEF_WITH_MADDA_ABOVE         = 0x01;
	protected static final int ARABIC_LETTER_ALEF_WITH_HAMZA_ABOVE         = 0x02;
	protected static final int ARABIC_LETTER_WAW_WITH_HAMZA_ABOVE          = 0x03;
	protected static final int ARABIC_LETTER_ALEF_WITH_HAMZA_BELOW         = 0x04;
	protected static final int ARABIC_LETTER_YEH_WITH_HAMZA_ABOVE          = 0x05;
	protected static final int ARABIC_LETTER_ALEF                          = 0x06;
	protected static final int ARABIC_LETTER_BEH                           = 0x07;
	protected static final int ARABIC_LETTER_TEH_MARBUTA                   = 0x08;
	protected static final int ARABIC_LETTER_TEH                           = 0x09;
	protected static final int ARABIC_LETTER_THEH                          = 0x0a;
	protected static final int ARABIC_LETTER_JEEM                          = 0x0b;
	protected static final int ARABIC_LETTER_HAH                           = 0x0c;
	protected static final int ARABIC_LETTER_KHAH                          = 0x0d;
	protected static final int ARABIC_LETTER_DAL                           = 0x0e;
	protected static final int ARABIC_LETTER_THAL                          = 0x0f;
	protected static final int ARABIC_LETTER_REH                           = 0x10;
	protected static final int ARABIC_LETTER_ZAIN                          = 0x11;
	protected static final int ARABIC_LETTER_SEEN                          = 0x12;
	protected static final int ARABIC_LETTER_SHEEN                         = 0x13;
	protected static final int ARABIC_LETTER_SAD                           = 0x14;
	protected static final int ARABIC_LETTER_DAD                           = 0x15;
	protected static final int ARABIC_LETTER_TAH                           = 0x16;
	protected static final int ARABIC_LETTER_ZAH                           = 0x17;
	protected static final int ARABIC_LETTER_AIN                           = 0x18;
	protected static final int ARABIC_LETTER_GHAIN                         = 0x19;
	protected static final int ARABIC_LETTER_FEH                           = 0x1a;
	protected static final int ARABIC_LETTER_QAF                           = 0x1b;
	protected static final int ARABIC_LETTER_KAF                           = 0x1c;
	protected static final int ARABIC_LETTER_LAM                           = 0x1d;
	protected static final int ARABIC_LETTER_MEEM                          = 0x1e;
	protected static final int ARABIC_LETTER_NOON                          = 0x1f;
	protected static final int ARABIC_LETTER_HEH                           = 0x20;
	protected static final int ARABIC_LETTER_WAW                           = 0x21;
	protected static final int ARABIC_LETTER_ALEF_MAKSURA                  = 0x22;
	protected static final int ARABIC_LETTER_YEH                           = 0x23;
	protected static final int ARABIC_LETTER_PEH                           = 0x24;
	protected static final int ARABIC_LETTER_TCHEH                         = 0x25;
	protected static final int ARABIC_LETTER_JHE                           = 0x26;
	protected static final int ARABIC_LETTER_KEHEH                         = 0x27;
	protected static final int ARABIC_LETTER_SWASH_KAF                     = 0x28;
	protected static final int ARABIC_LETTER_GHAF                          = 0x29;
	protected static final int ARABIC_LETTER_FARSI_YEH                     = 0x2a;
	protected static final int ARABIC_LETTER_LIST_MAX                      = 0x2b;
	protected static final int ARABIC_FORM_TYPE_CHARACTER                  = 0x00;
	protected static final int ARABIC_FORM_TYPE_ISOLATED                   = 0x01;
	protected static final int ARABIC_FORM_TYPE_INITIAL                    = 0x02;
	protected static final int ARABIC_FORM_TYPE_MEDIAL                     = 0x03;
	protected static final int ARABIC_FORM_TYPE_FINAL                      = 0x04;
	protected static final int ARABIC_FORM_TYPE_MAX                        = 0x05;
	protected static final int LANGAGE_TYPE_UNKNOWN                        = 0x00;
	protected static final int LANGAGE_TYPE_ARABIC                         = 0x01;
	protected static final int LANGAGE_TYPE_SEPARATOR                      = 0x02;
	protected static final int LANGAGE_TYPE_ALPHABET                       = 0x03;
	protected static final int LANGAGE_TYPE_NUMERIC                        = 0x04;
	protected static final int LANGAGE_TYPE_ALPHANUMERIC                   = 0x05;
	protected static final int LANGAGE_TYPE_NUMSEPARATOR                   = 0x06;
	protected static final int LANGAGE_TYPE_BRACKET                        = 0x07;
	protected static final int LANGAGE_MODE_UNKNOWN                        = 0x00;
	protected static final int LANGAGE_MODE_ARABIC                         = 0x01;
	protected static final int LANGAGE_MODE_SEPARATOR                      = 0x02;
	protected static final int LANGAGE_MODE_ALPHANUMERIC                   = 0x03;
	protected static final char[] SEPARATE_CHARACTER =           {
		' ',
		'%',
	};

	protected static final char[] NEUTRAL_CHARACTER = {
		',',
		'.',
		'/',
		':',
	};

	protected static final char[] BRACKET_CHARACTER1 = {
		'(',
		')',
		'<',
		'>',
		'[',
		']',
		'{',
		'}',
	};

	protected static final char[] BRACKET_CHARACTER2 = {
		')',
		'(',
		'>',
		'<',
		']',
		'[',
		'}',
		'{',
	};

	protected static final char[] GRID_CHARACTER = {
		'*',
	};


	protected String[] m_strLine = null;
	protected int[][] m_aiLine = new int[256-4][2];

	protected final static int MODE					= 0;
	protected final static int TYPE					= 1;
	protected boolean					m_bLtoR = false;

	protected String					m_strAccent = "";

	public ArabicSorter9( )
	{
		byte[]	abyRelativePosition = { (byte)0xFF, (byte)0xF7, 0x5C, 0x1B };

		try
		{
			m_strAccent = new String(abyRelativePosition, "ISO-8859-1");
		}
		catch (Exception e)
		{
			m_strAccent = new String(abyRelativePosition);
		}
	}

	public String permuteArabicChar(String strOriginal)
	{
		String				strTemp = strOriginal;
		String				strWork = "";
		StringBuffer		strbuffReturn = new StringBuffer();
		StringBuffer		strbuffWork = new StringBuffer();
		int					iLFSearchIndex = 0;
		int					aiBeginIndex[] = new int[1];
		int					aiLFLength[] = new int[1];

		if(0 < m_strRemainingString.length())
		{
			strWork = m_strRemainingString;
			m_strRemainingString = "";
		}
		strWork = strWork + strOriginal;

		while (iLFSearchIndex < strWork.length())
		{
			aiBeginIndex[0] = -1;
			aiLFLength[0] = 0;
			checkLFData(strWork, iLFSearchIndex, aiBeginIndex, aiLFLength);

			if (0 < aiLFLength[0])
			{
				strbuffWork = new StringBuffer();
				String strBaseString = "";
				String strLFString = "";
				String strStartTrim = "";
				String strEndTrim = "";
				String strStartESCString = "";
				String strEndESCString = "";

				strTemp = strWork.substring(iLFSearchIndex, aiBeginIndex[0]);

				strLFString = strWork.substring(aiBeginIndex[0], aiBeginIndex[0] + aiLFLength[0]);

				strBaseString = strTemp;
				String strTrim = "";

				// Move leading and trailing escape sequences out of the text to be reordered
				while (true)
				{
					if (strTemp.startsWith("\u001b|cA") || strTemp.startsWith("\u001b|rA") || strTemp.startsWith("\u001b|lA"))
					{
						strStartESCString = strStartESCString + strTemp.substring(0, 4);
						strTemp = strTemp.substring(4, strTemp.length());
						continue;
					}
					if (strTemp.startsWith("\u001b|bC") || strTemp.startsWith("\u001b|uC"))
					{
						strStartESCString = strStartESCString + strTemp.substring(0, 4);
						strTemp = strTemp.substring(4, strTemp.length());
						continue;
					}
					if (strTemp.startsWith("\u001b|N"))
					{
						strStartESCString = strStartESCString + strTemp.substring(0, 3);
						strTemp = strTemp.substring(3, strTemp.length());
						continue;
					}
					if (strTemp.endsWith("\u001b|N"))
					{
						strEndESCString = strEndESCString + strTemp.substring(strTemp.length() - 3, strTemp.length());
						strTemp = strTemp.substring(0, strTemp.length() - 3);
						continue;
					}
					break;
				}

				int iStartDataIndex = 0;
				int iLastDataIndex = strTemp.length() - 1;
				strTrim = strTemp.trim();
				strStartTrim = "";
				strEndTrim = "";
				if (1 < strTrim.length())
				{
					char startChar = strTrim.charAt(0);
					if (isGrid(startChar))
					{
						strTrim = strTrim.substring(1);
						strTrim = strTrim.trim();
					}
				}
				if (strTemp.length() != strTrim.length() && strTrim.length() != 0)
				{
					iStartDataIndex = strTemp.indexOf(strTrim);
					iLastDataIndex = iStartDataIndex + strTrim.length() - 1;
					strStartTrim = strTemp.substring(0, iStartDataIndex);
					strEndTrim = strTemp.substring(iLastDataIndex + 1);
					strTemp = strTrim;
				}


				iLFSearchIndex = aiBeginIndex[0] + aiLFLength[0];

				boolean bArabicIncluded;
				int aiElementCount[] = new int[1];

				bArabicIncluded = separateString(strTemp, aiElementCount);
				if (bArabicIncluded == false)
				{
					strbuffWork.append(strBaseString);
					strStartESCString = "";
					strEndESCString = "";
					strStartTrim = "";
					strEndTrim = "";
				}
				else
				{
					if (aiElementCount[0] == 1)	strbuffWork.append(arrangeArabicForm(m_strLine[0]));
					else if (m_aiLine[0][MODE] == LANGAGE_MODE_ALPHANUMERIC || m_bLtoR == true)	strbuffWork.append(combineStringLtoR(aiElementCount[0]));
					else strbuffWork.append(combineStringRtoL(aiElementCount[0]));
				}
				strbuffWork.insert(0, strStartTrim);
				strbuffWork.append(strEndTrim);
				strbuffWork.insert(0, strStartESCString);
				strbuffWork.append(strLFString);
				strbuffWork.append(strEndESCString);
				strbuffReturn.append(strbuffWork.toString());
			}
			else
			{
				// Keep the unterminated rest for the next call
				m_strRemainingString = strWork.substring(iLFSearchIndex);
				break;
			}
		}

		aiBeginIndex = null;
		aiLFLength = null;

		return strbuffReturn.toString();
	}

	protected boolean isArabic(char cTarget)
	{
		boolean bReturn = false;

		if (((0x0600 <= cTarget) && (cTarget <= 0x06FF)) || ((0x0750 <= cTarget) && (cTarget <= 0x077F))
		  || ((0x08A0 <= cTarget) && (cTarget <= 0x08FF)) || ((0xFB50 <= cTarget) && (cTarget <= 0xFC3F))
		  || ((0xFE70 <= cTarget) && (cTarget <= 0xFEFE)))
		{
			bReturn = true;
		}

		if (0x0660 <= cTarget && cTarget <= 0x0669)
		{
			bReturn = false;
		}

		return bReturn;
	}

	protected boolean isNumber(char cTarget)
	{
		boolean bReturn = false;

		if (((0x0030 <= cTarget) && (cTarget <= 0x0039))  || (0x0660 <= cTarget && cTarget <= 0x0669))
		{
			bReturn = true;
		}

		return bReturn;
	}

	protected boolean isSeparator(char cTarget)
	{
		boolean bReturn = false;

		for (int iIndex = 0; iIndex < SEPARATE_CHARACTER.length; iIndex++)
		{
			if (cTarget == SEPARATE_CHARACTER[iIndex])
			{
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}

	protected boolean isNeutral(char cTarget)
	{
		boolean bReturn = false;

		for (int iIndex = 0; iIndex < NEUTRAL_CHARACTER.length; iIndex++)
		{
			if (cTarget == NEUTRAL_CHARACTER[iIndex])
			{
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}

	protected boolean isBracket(char cTarget)
	{
		boolean bReturn = false;

		for (int iIndex = 0; iIndex < BRACKET_CHARACTER1.length; iIndex++)
		{
			if (cTarget == BRACKET_CHARACTER1[iIndex])
			{
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}

	protected boolean isAlphabet(char cTarget)
	{
		boolean bReturn = false;

		if (((0x0041 <= cTarget) && (cTarget <= 0x005A)) || ((0x0061 <= cTarget) && (cTarget <= 0x007A)))
		{
			bReturn = true;
		}
		return bReturn;
	}

	protected boolean isGrid(char cTarget)
	{
		boolean bReturn = false;

		for (int iIndex = 0; iIndex < GRID_CHARACTER.length; iIndex++)
		{
			if (cTarget == GRID_CHARACTER[iIndex])
			{
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}

	protected boolean separateString(String strSrc, int aiElementCount[])
	{

		m_strLine = new String[256-4];
		m_aiLine = new int[256-4][2];
		StringBuffer	strbuffWork = new StringBuffer();
		int				iLangIndex = 0;
		char			cCurrentChar;
		int				iCurrentLangType = LANGAGE_TYPE_UNKNOWN;
		int				iPreLangType = LANGAGE_TYPE_UNKNOWN;
		int				iLastLangMode = LANGAGE_MODE_UNKNOWN;
		boolean			bArabicIncluded = false;
		int				iUnknownCount = 0;
		int				iNumSpecial1 = 0;
		int				aiNumSpecial1Index[] = new int[3];
		boolean			bNumSpecial1Process = false;

		int iIndex;
		m_bLtoR = false;


		for (iIndex = 0; iIndex < strSrc.length(); iIndex++)
		{
			cCurrentChar = strSrc.charAt(iIndex);
			if (isArabic(cCurrentChar) == true)
			{
				iCurrentLangType = LANGAGE_TYPE_ARABIC;
				bArabicIncluded = true;
			}
			else if (isNumber(cCurrentChar) == true)
			{
				iCurrentLangType = LANGAGE_TYPE_NUMERIC;
			}
			else if (isSeparator(cCurrentChar) == true)
			{
				iCurrentLangType = LANGAGE_TYPE_SEPARATOR;
			}
			else if (isBracket(cCurrentChar) == true)
			{
				iCurrentLangType = LANGAGE_TYPE_BRACKET;
			}
			else if (isNeutral(cCurrentChar) == true)
			{
				if (iCurrentLangType == LANGAGE_TYPE_UNKNOWN)
					iCurrentLangType = LANGAGE_TYPE_ALPHABET;
			}
			else
			{
				iCurrentLangType = LANGAGE_TYPE_ALPHABET;
			}

			if( (iPreLangType != LANGAGE_TYPE_UNKNOWN) && (iPreLangType != iCurrentLangType)
			 || (iLangIndex != 0) && (iPreLangType == LANGAGE_TYPE_SEPARATOR) && (iCurrentLangType == LANGAGE_TYPE_SEPARATOR) )
			{
				if (iLangIndex == 0)
				{
					m_aiLine[iLangIndex][TYPE] = iPreLangType;
					switch (iPreLangType)
					{
						case LANGAGE_TYPE_ARABIC:
							m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ARABIC;
							break;
						case LANGAGE_TYPE_SEPARATOR:
							if (iCurrentLangType == LANGAGE_TYPE_ARABIC)
							{
								m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ARABIC;
							}
							else if (iCurrentLangType == LANGAGE_TYPE_ALPHABET)
							{
								m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
							}
							else
							{
								m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_UNKNOWN;
								iUnknownCount += 1;
							}
							break;
						case LANGAGE_TYPE_ALPHABET:
							m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
							break;
						case LANGAGE_TYPE_NUMERIC:
							if (iCurrentLangType == LANGAGE_TYPE_ARABIC)
							{
								m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ARABIC;
							}
							else if (iCurrentLangType == LANGAGE_TYPE_ALPHABET)
							{
								m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
							}
							else
							{
								m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
							}
							break;
					}
					iLastLangMode = m_aiLine[iLangIndex][MODE];
				}
				else
				{
					if (iCurrentLangType == LANGAGE_TYPE_ALPHABET)
					{
						if (iPreLangType == LANGAGE_TYPE_NUMERIC)
							m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					}
				}
				m_strLine[iLangIndex] = strbuffWork.toString();

				strbuffWork = new StringBuffer();
				strbuffWork.append(cCurrentChar);
				iLangIndex += 1;
				m_aiLine[iLangIndex][TYPE] = iCurrentLangType;
				switch (iCurrentLangType)
				{
					case LANGAGE_TYPE_NUMERIC:
						if (m_aiLine[iLangIndex - 1][MODE] == LANGAGE_MODE_ARABIC)
						{
							m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ARABIC;
						}
						else if (m_aiLine[iLangIndex - 1][MODE] == LANGAGE_MODE_ALPHANUMERIC)
						{
							m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
						}
						else
						{
								m_aiLine[iLangIndex][MODE] = iLastLangMode;
						}
						break;
					case LANGAGE_TYPE_ALPHABET:
						m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
						break;
					case LANGAGE_TYPE_ARABIC:
						m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ARABIC;
						break;
					case LANGAGE_TYPE_SEPARATOR:
						m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_UNKNOWN;
						if (cCurrentChar == ' ' )
						{
							// Two spaces in a row force left-to-right layout
							if ( ( iIndex < strSrc.length() - 1) && strSrc.charAt(iIndex + 1) == ' ' )
							{
								m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
								m_bLtoR = true;
							}
						}
						break;
					case LANGAGE_TYPE_BRACKET:
						m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
						break;
				}
				// Track a number, separator, number sequence
				if (m_aiLine[iLangIndex][TYPE] == LANGAGE_TYPE_NUMERIC && (iNumSpecial1 == 0 || iNumSpecial1 == 2))
				{
					aiNumSpecial1Index[iNumSpecial1] = iLangIndex;
					iNumSpecial1 += 1;
					if (iNumSpecial1 == 3)
					{
						if (" ".equals(m_strLine[aiNumSpecial1Index[1]]) == true)
						{
							bNumSpecial1Process = true;
						}
						iNumSpecial1 = 0;
					}
				}
				else if (m_aiLine[iLangIndex][TYPE] == LANGAGE_TYPE_SEPARATOR && iNumSpecial1 == 1)
				{
					aiNumSpecial1Index[iNumSpecial1] = iLangIndex;
					iNumSpecial1 += 1;
				}
				else
				{
					iNumSpecial1 = 0;
				}

				if (iUnknownCount > 0)
				{
					if (iLastLangMode == m_aiLine[iLangIndex][MODE])
					{
						if (iLastLangMode == LANGAGE_MODE_ALPHANUMERIC || iLastLangMode == LANGAGE_MODE_ARABIC)
						{
							while (iUnknownCount > 0)
							{
								m_aiLine[iLangIndex - iUnknownCount][MODE] = iLastLangMode;
								iUnknownCount -= 1;
							}
						}
						else if (iLastLangMode == LANGAGE_MODE_UNKNOWN && iUnknownCount >= 2 && m_aiLine[iLangIndex][TYPE] == LANGAGE_TYPE_SEPARATOR)
						{
							while (iUnknownCount > 0)
							{
								m_aiLine[iLangIndex - iUnknownCount][MODE] = LANGAGE_MODE_ALPHANUMERIC;
								iUnknownCount -= 1;
							}
							iLastLangMode = LANGAGE_MODE_ALPHANUMERIC;
						}
					}
					else if((iLastLangMode == LANGAGE_MODE_ALPHANUMERIC && m_aiLine[iLangIndex][MODE] == LANGAGE_MODE_ARABIC)
					|| (iLastLangMode == LANGAGE_MODE_ARABIC && m_aiLine[iLangIndex][MODE] == LANGAGE_MODE_ALPHANUMERIC))
					{
						if (iUnknownCount == 1)
						{
							m_aiLine[iLangIndex - 1][MODE] = LANGAGE_MODE_SEPARATOR;
							iUnknownCount -= 1;
						}
						else if(m_aiLine[iLangIndex - 1][TYPE] == LANGAGE_TYPE_NUMERIC)
						{
							m_aiLine[iLangIndex - 1][MODE] = m_aiLine[iLangIndex][MODE];
							m_aiLine[iLangIndex - 2][MODE] = LANGAGE_MODE_SEPARATOR;
							while (iUnknownCount > 2)
							{
								m_aiLine[iLangIndex - iUnknownCount][MODE] = iLastLangMode;
								iUnknownCount--;
							}
							iUnknownCount = 0;
							iLastLangMode = m_aiLine[iLangIndex][MODE];
						}
						else
						{
							m_aiLine[iLangIndex - 1][MODE] = LANGAGE_MODE_SEPARATOR;
							while (iUnknownCount > 1)
							{
								m_aiLine[iLangIndex - iUnknownCount][MODE] = iLastLangMode;
								iUnknownCount--;
							}
							iUnknownCount = 0;
							iLastLangMode = LANGAGE_MODE_SEPARATOR;
						}
					}
					else if (iLastLangMode == LANGAGE_MODE_UNKNOWN)
					{
						if (m_aiLine[iLangIndex][MODE] == LANGAGE_MODE_ARABIC || m_aiLine[iLangIndex][MODE] == LANGAGE_MODE_ALPHANUMERIC)
						{
							while (iUnknownCount > 0)
							{
								m_aiLine[iLangIndex - iUnknownCount][MODE] = m_aiLine[iLangIndex][MODE];
								iUnknownCount -= 1;
							}
							iLastLangMode = m_aiLine[iLangIndex][MODE];
						}
					}
				}

				if (m_aiLine[iLangIndex][MODE] == LANGAGE_MODE_UNKNOWN)
				{
					iUnknownCount++;
				}
				else
				{
					iLastLangMode = m_aiLine[iLangIndex][MODE];
				}
				if (iUnknownCount == 0 && bNumSpecial1Process == true)
				{
					m_aiLine[aiNumSpecial1Index[0]][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					m_aiLine[aiNumSpecial1Index[1]][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					m_aiLine[aiNumSpecial1Index[2]][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					bNumSpecial1Process = false;
				}
			}
			else
			{
				strbuffWork.append(cCurrentChar);
			}

			if (iIndex == strSrc.length() - 1)
			{
				m_strLine[iLangIndex] = strbuffWork.toString();
				if (iLastLangMode == LANGAGE_MODE_UNKNOWN)
				{
					if(iCurrentLangType == LANGAGE_TYPE_ARABIC)
					{
						m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ARABIC;
						m_aiLine[iLangIndex][TYPE] = LANGAGE_TYPE_ARABIC;
					}
					else
					{
						m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
						m_aiLine[iLangIndex][TYPE] = LANGAGE_TYPE_ALPHABET;
					}
				}
				else
				{
					if (m_aiLine[iLangIndex][MODE] == LANGAGE_MODE_UNKNOWN)
					{
						if (m_aiLine[iLangIndex][TYPE] == LANGAGE_TYPE_NUMERIC)
						{
							m_aiLine[iLangIndex][MODE] = LANGAGE_MODE_ALPHANUMERIC;
						}
						else
						{
							m_aiLine[iLangIndex][MODE] = iLastLangMode;
						}
						iUnknownCount -= 1;
					}
					if (iUnknownCount > 0)
					{
						while (iUnknownCount > 0)
						{
							m_aiLine[iLangIndex - iUnknownCount][MODE] = m_aiLine[iLangIndex][MODE];
							iUnknownCount--;
						}
					}
				}
				iLangIndex += 1;
				if (bNumSpecial1Process == true)
				{
					m_aiLine[aiNumSpecial1Index[0]][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					m_aiLine[aiNumSpecial1Index[1]][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					m_aiLine[aiNumSpecial1Index[2]][MODE] = LANGAGE_MODE_ALPHANUMERIC;
					bNumSpecial1Process = false;
				}
			}
			iPreLangType = iCurrentLangType;
		}

		aiElementCount[0] = iLangIndex;

		return (bArabicIncluded);

	}


	protected String combineStringLtoR(int iIndexMax)
	{
		StringBuffer	strbuffWork = new StringBuffer();
		StringBuffer	strbuffSubWork;
		int				iIndex;

		for(iIndex = 0; iIndex < iIndexMax ;iIndex++)
		{
			if (m_aiLine[iIndex][MODE] != LANGAGE_MODE_ARABIC)
			{
				strbuffWork.append(m_strLine[iIndex]);
			}
			else
			{
				strbuffSubWork = new StringBuffer();
				while(iIndex < iIndexMax)
				{
					if(m_aiLine[iIndex][MODE] == LANGAGE_MODE_ARABIC)
					{
						if ( m_aiLine[iIndex][TYPE] == LANGAGE_TYPE_ARABIC)
						{
							strbuffSubWork.insert(0, arrangeArabicForm(m_strLine[iIndex]));
						}
						else
						{
							strbuffSubWork.insert(0, m_strLine[iIndex]);
						}
						iIndex += 1;
					}
					else
					{
						iIndex -= 1;
						break;
					}
				}
				strbuffWork.append(strbuffSubWork.toString());
			}
		}
		return strbuffWork.toString();
	}


	protected String combineStringRtoL(int iIndexMax)
	{
		StringBuffer	strbuffWork = new StringBuffer();
		StringBuffer	strbuffSubWork = new StringBuffer();
		int				iIndex;

		for(iIndex = 0; iIndex < iIndexMax ;iIndex++)
		{
			if( m_aiLine[iIndex][MODE] == LANGAGE_MODE_ARABIC)
			{
				if ( m_aiLine[iIndex][TYPE] == LANGAGE_TYPE_ARABIC)
				{
					strbuffWork.insert(0, arrangeArabicForm(m_strLine[iIndex]));
				}
				else
				{
					strbuffWork.insert(0, m_strLine[iIndex]);
				}
			}
			else if (m_aiLine[iIndex][MODE] == LANGAGE_MODE_SEPARATOR)
			{
				strbuffWork.insert(0, m_strLine[iIndex]);
			}
			else
			{
				if ( m_aiLine[iIndex][TYPE] != LANGAGE_TYPE_BRACKET)
				{
					strbuffSubWork = new StringBuffer();
					while(iIndex < iIndexMax)
					{
						if(m_aiLine[iIndex][TYPE] == LANGAGE_TYPE_BRACKET)
						{
							strbuffSubWork.insert(0, mirrorBrackets(m_strLine[iIndex]));
						}
						else if (m_aiLine[iIndex][MODE] == LANGAGE_MODE_ALPHANUMERIC)
						{
							strbuffSubWork.append(m_strLine[iIndex]);
						}
						else
						{
							iIndex -= 1;
							break;
						}
						iIndex += 1;
					}
					strbuffWork.insert(0, strbuffSubWork.toString());
				}
				else
				{
					strbuffWork.insert(0, mirrorBrackets(m_strLine[iIndex]));
				}
			}
		}
		return strbuffWork.toString();
	}

	// Returns the element reversed, each bracket turned to its mirror
	protected String mirrorBrackets(String strElement)
	{
		StringBuffer	strbuffWork = new StringBuffer();

		for (int iChar = 0; iChar < strElement.length(); iChar++)
		{
			int i = 0;
			char cTarget = strElement.charAt(iChar);
			for(i = 0; i < BRACKET_CHARACTER1.length; i++)
			{
				if (cTarget == BRACKET_CHARACTER1[i])
				{
					break;
				}
			}
			strbuffWork.insert(0,(i < BRACKET_CHARACTER1.length) ? BRACKET_CHARACTER2[i] : cTarget);
		}
		return strbuffWork.toString();
	}

	protected StringBuffer arrangeArabicForm(String strInput)
	{
		StringBuffer	strbuffWork = new StringBuffer();
		char			cCurrentChar = 0x00;
		int				iPrevCharAttribute = -1;
		int				iCurrentLetterIndex = -1;
		int				iNextLetterIndex   = -1;

		boolean			bAccentChar = false;
		int				iNextCharOffset = 0;
		int				iStringLength = strInput.length();
		char			cNextChar = 0x00;
		int				iCharIndex = 0;

		for( ; iCharIndex < iStringLength ;iCharIndex++)
		{
			cCurrentChar = strInput.charAt(iCharIndex);

			if( !isArabic(cCurrentChar) )
			{
				strbuffWork.append(cCurrentChar);
				iPrevCharAttribute = -1;
			}
			else
			{
				iCurrentLetterIndex = -1;
				iNextCharOffset = iCharIndex + 1;
				cNextChar = 0x00;
				bAccentChar = false;

				for(int j = 0 ; j < ARABIC_LETTER_LIST_MAX ; j++)
				{
					for(int k = 0 ; k < ARABIC_FORM_TYPE_MAX ; k++)
					{
						if(cCurrentChar == ARABIC_FORM_TABLE_PC864[j][k])
						{
							iCurrentLetterIndex = j ;
							break ;
						}
					}
				}

				if (iCurrentLetterIndex != -1)
				{
					if (iCharIndex < iStringLength - 1)
					{
						for(int j = 0 ; j < ARABIC_ACCENT_FORM.length ; j++)
						{
							if(strInput.charAt(iCharIndex + 1) == ARABIC_ACCENT_FORM[j])
							{
								iNextCharOffset++;
								bAccentChar = true;
								break ;
							}
						}
					}
				}
				if (iNextCharOffset < iStringLength)
				{
					cNextChar = strInput.charAt(iNextCharOffset);
				}

				if (iCurrentLetterIndex != -1)
				{
					iNextLetterIndex = -1;
					if(isArabic(cNextChar))
					{
						for(int j = 0 ; j < ARABIC_LETTER_LIST_MAX ; j++)
						{
							for(int k = 0 ; k < ARABIC_FORM_TYPE_MAX ; k++)
							{
								if(cNextChar == ARABIC_FORM_TABLE_PC864[j][k])
								{
									iNextLetterIndex = j ;
									break ;
								}
							}
						}
					}

					if ( ( iPrevCharAttribute != ARABIC_FORM_TYPE_INITIAL) &&
						 ( iPrevCharAttribute != ARABIC_FORM_TYPE_MEDIAL)
						)
					{
						if(isArabic(cNextChar))
						{
							if ( ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_INITIAL] != 0x00 )
							{
								if ( ( iNextLetterIndex != -1 ) &&
										 (
											  ( ARABIC_FORM_TABLE_PC864[iNextLetterIndex][ARABIC_FORM_TYPE_MEDIAL] != 0x00 ) ||
											  ( ARABIC_FORM_TABLE_PC864[iNextLetterIndex][ARABIC_FORM_TYPE_FINAL] != 0x00 )
										 )
								   )
								{
									cCurrentChar  = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_INITIAL];
									iPrevCharAttribute  = ARABIC_FORM_TYPE_INITIAL;
								}
								else if ( ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED] != 0x00 )
								{
									cCurrentChar  = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED];
									iPrevCharAttribute  = ARABIC_FORM_TYPE_ISOLATED;
								}
								else
								{
									iPrevCharAttribute  = ARABIC_FORM_TYPE_CHARACTER;
								}
							}
							else if ( ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED] != 0x00 )
							{
								cCurrentChar  = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED];
								iPrevCharAttribute  = ARABIC_FORM_TYPE_ISOLATED;
							}
							else
							{
								iPrevCharAttribute  = ARABIC_FORM_TYPE_CHARACTER;
							}
						}
						else
						{
							if ( ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED] != 0x00 )
							{
								cCurrentChar  = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED];
								iPrevCharAttribute  = ARABIC_FORM_TYPE_ISOLATED;
							}
							else
							{
								iPrevCharAttribute  = ARABIC_FORM_TYPE_CHARACTER;
							}
						}
					}
					else
					{
						if(isArabic(cNextChar))
						{
							if( ( iNextLetterIndex != -1) &&
								  (
									   ( ARABIC_FORM_TABLE_PC864[iNextLetterIndex][ARABIC_FORM_TYPE_MEDIAL] != 0x00 ) ||
									   ( ARABIC_FORM_TABLE_PC864[iNextLetterIndex][ARABIC_FORM_TYPE_FINAL] != 0x00 )
								  )
							  )
							{
								if ( ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_MEDIAL] != 0x00 )
								{
									cCurrentChar  = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_MEDIAL];
									iPrevCharAttribute  = ARABIC_FORM_TYPE_MEDIAL;
								}
								else if ( ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_FINAL] != 0x00 )
								{
									cCurrentChar  = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_FINAL];
									iPrevCharAttribute  = ARABIC_FORM_TYPE_FINAL;
								}
								else if ( ( iPrevCharAttribute  != ARABIC_FORM_TYPE_MEDIAL ) &&
										( ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED] != 0x00 )
									  )
								{
									cCurrentChar  = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED];
									iPrevCharAttribute  = ARABIC_FORM_TYPE_ISOLATED;
								}
								else
								{
									iPrevCharAttribute  = ARABIC_FORM_TYPE_CHARACTER;
								}
							}
							else
							{
								if ( ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_FINAL] != 0x00 )
								{
									cCurrentChar  = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_FINAL];
									iPrevCharAttribute  = ARABIC_FORM_TYPE_FINAL;
								}
								else if ( ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED] != 0x00 )
								{
									cCurrentChar  = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_ISOLATED];
									iPrevCharAttribute  = ARABIC_FORM_TYPE_ISOLATED;
								}
								else
								{
									iPrevCharAttribute  = ARABIC_FORM_TYPE_CHARACTER;
								}
							}
						}
						else
						{
							if ( ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_FINAL] != 0x00 )
							{
								cCurrentChar  = ARABIC_FORM_TABLE_PC864[iCurrentLetterIndex][ARABIC_FORM_TYPE_FINAL];
								iPrevCharAttribute  = ARABIC_FORM_TYPE_FINAL;
							}
							else
							{
								iPrevCharAttribute  = ARABIC_FORM_TYPE_CHARACTER;
							}
						}

					}
					if (bAccentChar == true)
					{
						strbuffWork.append(cCurrentChar);
						strbuffWork.append(m_strAccent);
						strbuffWork.append(strInput.charAt(iCharIndex + 1));
						iCharIndex += 1;
					}
					else
					{
						strbuffWork.append(cCurrentChar);
					}
				}
				else
				{
					strbuffWork.append(cCurrentChar);
					iPrevCharAttribute  = ARABIC_FORM_TYPE_CHARACTER;
				}
			}
		}
		return( strbuffWork.reverse() );
	}

	// Finds the first line break or escape sequence at or after iSearchIndex
	protected void checkLFData(String strInput, int iSearchIndex, int[] aiLFStringIndex, int[] aiLFStringLength)
	{
		int iLFIndex = strInput.indexOf("\n", iSearchIndex);
		int iCRIndex = strInput.indexOf("\r", iSearchIndex);
		int iLFCRIndex = strInput.indexOf("\n\r", iSearchIndex);
		int iCRLFIndex = strInput.indexOf("\r\n", iSearchIndex);
		int iESCIndex = strInput.indexOf("\u001b|", iSearchIndex);

		aiLFStringIndex[0] = Integer.MAX_VALUE;
		aiLFStringLength[0] = 0;
		if (iLFIndex != -1)
		{
			aiLFStringIndex[0] = iLFIndex;
			aiLFStringLength[0] = 1;
		}
		if (iLFCRIndex != -1)
		{
			if (iLFCRIndex <= aiLFStringIndex[0])
			{
				aiLFStringIndex[0] = iLFCRIndex;
				aiLFStringLength[0] = 2;
			}
		}
		if (iCRIndex != -1)
		{
			if (iCRIndex < aiLFStringIndex[0])
			{
				aiLFStringIndex[0] = iCRIndex;
				aiLFStringLength[0] = 1;
			}
		}
		if (iCRLFIndex != -1)
		{
			if (iCRLFIndex <= aiLFStringIndex[0])
			{
				aiLFStringIndex[0] = iCRLFIndex;
				aiLFStringLength[0] = 2;
			}
		}
		if (iESCIndex != -1)
		{
			if (iESCIndex < aiLFStringIndex[0])
			{
				int iTempESCLength = 0;
				int iESClFIndex = strInput.indexOf("lF", iESCIndex + 2);
				int iESCuFIndex = strInput.indexOf("uF", iESCIndex + 2);
				boolean bAnalyzeNumericError = false;
				do
				{
					bAnalyzeNumericError = false;
					int iNextSearchIndex = 0;
					int iESCFunctionCharIndex = iESClFIndex;
					if (iESClFIndex == -1 && iESCuFIndex == -1)
					{
						iTempESCLength = 0;
						break;
					}
					if (iESCFunctionCharIndex == -1)
					{
						iESCFunctionCharIndex = iESCuFIndex;
					}
					else if (iESCuFIndex != -1)
					{
						if (iESCFunctionCharIndex > iESCuFIndex)
						{
							iESCFunctionCharIndex = iESCuFIndex;
						}
					}

					if ((iESCIndex + 2) == iESCFunctionCharIndex)
					{
						iTempESCLength = 4;
						break;
					}
					String strTempESCData = strInput.substring(iESCIndex + 2, iESCFunctionCharIndex);
					long lNumber = 0;
					try
					{
						lNumber = Long.valueOf(strTempESCData);
						iTempESCLength = strTempESCData.length() + 4;
					}
					catch (Exception ex)
					{
						bAnalyzeNumericError = true;
						iNextSearchIndex = iESCIndex + 2;
					}
					if (lNumber > Integer.MAX_VALUE)
					{
						bAnalyzeNumericError = true;
						iNextSearchIndex = iESCIndex + iTempESCLength;
					}
					if (bAnalyzeNumericError == true)
					{
						iSearchIndex = strInput.indexOf("\u001b|", iNextSearchIndex);
						iESCIndex = iSearchIndex;
						iTempESCLength = 0;
						if (iSearchIndex == -1)
						{
							break;
						}
						else if (iSearchIndex > aiLFStringIndex[0])
						{
							break;
						}
						else if (iSearchIndex > iESCFunctionCharIndex)
						{
							iESClFIndex = strInput.indexOf("lF", iSearchIndex + 2);
							iESCuFIndex = strInput.indexOf("uF", iSearchIndex + 2);
						}
					}
				} while (bAnalyzeNumericError == true);

				if (iTempESCLength > 0)
				{
					aiLFStringIndex[0] = iESCIndex;
					aiLFStringLength[0] = iTempESCLength;
				}
			}
		}
		if (aiLFStringIndex[0] == Integer.MAX_VALUE)
		{
			aiLFStringIndex[0] = -1;
			aiLFStringLength[0] = 0;
		}
	}
}
