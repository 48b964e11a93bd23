package jp.co.calvanor.uposcommon.arabic;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

/**
 * Runs the same tests on each implementation, since each class has its own copy of the code.
 */
@RunWith(Parameterized.class)
public class ArabicSorterTest {

	/** "salam": seen, lam, alef, meem. */
	private static final String SALAM = "\u0633\u0644\u0627\u0645";
	/** "salam" laid out for printing: meem isolated, alef final, lam medial, seen initial. */
	private static final String SALAM_PRINTED = "\uFEE1\uFE8E\uFEE0\uFEB3";
	private static final String QALAM = "\u0642\u0644\u0645";
	private static final String QALAM_PRINTED = "\uFEE2\uFEE0\uFED7";
	/** "al-majmu'" (total). */
	private static final String TOTAL = "\u0627\u0644\u0645\u062C\u0645\u0648\u0639";
	private static final String TOTAL_PRINTED = "\uFEC9\uFEEE\uFEE4\uFEA0\uFEE4\uFEDF\uFE8D";

	@Parameters(name = "{0}")
	public static Collection<Object[]> sorters() {
		return Arrays.asList(new Object[][] {
			// ESC \ nL nH: moves back one character of a 9-dot or a 12-dot font
			{"ArabicSorter9", (Supplier<BaseArabicSorter>) ArabicSorter9::new, "\u001b\\\u00F7\u00FF"},
			{"ArabicSorter12", (Supplier<BaseArabicSorter>) ArabicSorter12::new, "\u001b\\\u00F4\u00FF"},
		});
	}

	@Parameter(0)
	public String strName;

	@Parameter(1)
	public Supplier<BaseArabicSorter> sorterFactory;

	@Parameter(2)
	public String strRelativePosition;

	private BaseArabicSorter sorter;

	@Before
	public void createSorter() {
		sorter = sorterFactory.get();
	}

	@Test
	public void arabicLineWithNumberIsLaidOutForPrinting() {
		assertEquals("12.50 " + TOTAL_PRINTED + "\n", sorter.permuteArabicChar(TOTAL + " 12.50\n"));
	}

	@Test
	public void accentIsPrintedOverItsLetter() {
		// meem with fatha, noon: the printer moves back before the letter
		assertEquals("\uFEE6\u064E" + strRelativePosition + "\uFEE3\n", sorter.permuteArabicChar("\u0645\u064E\u0646\n"));
	}

	@Test
	public void lettersTakeTheirFormsAndANonJoiningLetterBreaksTheJoin() {
		assertEquals(SALAM_PRINTED + "\n", sorter.permuteArabicChar(SALAM + "\n"));
		// peh initial, gaf final before swash kaf, which has no forms
		assertEquals("\u06AA\uFB93\uFB58\n", sorter.permuteArabicChar("\u067E\u06AF\u06AA\n"));
	}

	@Test
	public void lineWithoutArabicIsKeptAndTwoSpacesPrintLeftToRight() {
		assertEquals("Hello World\n", sorter.permuteArabicChar("Hello World\n"));
		assertEquals("Total  " + SALAM_PRINTED + "\n", sorter.permuteArabicChar("Total  " + SALAM + "\n"));
	}

	@Test(timeout = 5000)
	public void leadingBracketIsKeptInALeftToRightLine() {
		assertEquals("(1)  " + SALAM_PRINTED + "\n", sorter.permuteArabicChar("(1)  " + SALAM + "\n"));
	}

	@Test
	public void neutralCharacterStaysWithItsWord() {
		assertEquals("25 :" + TOTAL_PRINTED + "\n", sorter.permuteArabicChar(TOTAL + ": 25\n"));
	}

	@Test
	public void numbersSeparatedByASpaceStayInOrder() {
		assertEquals("1 500 " + TOTAL_PRINTED + "\n", sorter.permuteArabicChar(TOTAL + " 1 500\n"));
	}

	@Test
	public void bracketsAroundArabicAreMirrored() {
		assertEquals(" 5(\uFE90\uFE98\uFEDB) \uFE8F\uFE8E\uFE91\n",
				sorter.permuteArabicChar("\u0628\u0627\u0628 (\u0643\u062A\u0628) 5\n"));
		// a bracket followed by a neutral character loses neither, around Arabic or after a Latin word
		assertEquals(" 5.(\uFE90\uFE98\uFEDB) \uFE8F\uFE8E\uFE91\n",
				sorter.permuteArabicChar("\u0628\u0627\u0628 (\u0643\u062A\u0628). 5\n"));
		assertEquals(".(A4) \uFE8F\uFE8E\uFE91\n", sorter.permuteArabicChar("\u0628\u0627\u0628 (A4).\n"));
	}

	@Test
	public void escapeSequencesStayAtTheStartAndMoveAfterTheLineEnd() {
		assertEquals("\u001b|cA" + SALAM_PRINTED + "\n", sorter.permuteArabicChar("\u001b|cA" + SALAM + "\n"));
		assertEquals("\u001b|bC" + SALAM_PRINTED + "\n\u001b|N",
				sorter.permuteArabicChar("\u001b|bC" + SALAM + "\u001b|N\n"));
	}

	@Test
	public void feedSequenceEndsALineAndAMalformedOneDoesNot() {
		assertEquals(SALAM_PRINTED + "\u001b|3lF" + QALAM_PRINTED + "\n",
				sorter.permuteArabicChar(SALAM + "\u001b|3lF" + QALAM + "\n"));
		assertEquals(QALAM_PRINTED + "\u001b|xlF" + SALAM_PRINTED + "\n",
				sorter.permuteArabicChar(SALAM + "\u001b|xlF" + QALAM + "\n"));
		// feed letters before the escape sequence are not taken for its own
		assertEquals("uF " + SALAM_PRINTED + "\n\u001b|N", sorter.permuteArabicChar(SALAM + " uF\u001b|N\n"));
	}

	@Test
	public void unterminatedRestIsHeldForTheNextCall() {
		assertEquals("", sorter.permuteArabicChar(SALAM));
		assertEquals(SALAM_PRINTED + "\n", sorter.permuteArabicChar("\n"));
		assertEquals("", sorter.permuteArabicChar(""));
	}
}
