import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import jp.co.calvanor.uposcommon.arabic.ArabicSorter12;
import jp.co.calvanor.uposcommon.arabic.ArabicSorter9;
import jp.co.calvanor.uposcommon.arabic.BaseArabicSorter;

/**
 * Example caller: lays out standard input for printing and writes the result to standard output.
 * <br>java -cp target/classes examples/PermuteArabic.java [9|12] &lt; input.txt
 */
public class PermuteArabic {

	public static void main(String[] args) throws IOException {
		BaseArabicSorter sorter;
		if (args.length > 0 && "9".equals(args[0])) {
			sorter = new ArabicSorter9();
		} else {
			sorter = new ArabicSorter12();
		}

		InputStream in = System.in;
		ByteArrayOutputStream byteInput = new ByteArrayOutputStream();
		byte[] abyBuffer = new byte[4096];
		int iLength;
		while ((iLength = in.read(abyBuffer)) != -1) {
			byteInput.write(abyBuffer, 0, iLength);
		}

		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		out.print(sorter.permuteArabicChar(byteInput.toString("UTF-8")));
		out.flush();
	}
}
