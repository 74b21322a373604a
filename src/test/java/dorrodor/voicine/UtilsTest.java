/*
 * Checks that second counts become zero-padded hours, minutes and seconds, for example 3725 = 1 h
 * 2 min 5 s gives 01:02:05.
 */
package dorrodor.voicine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void timeRepresentation() {
		assertEquals("00:00:59", Utils.convertSecondsIntoTimeRepresentation(59));
		assertEquals("00:01:01", Utils.convertSecondsIntoTimeRepresentation(61));
		assertEquals("01:02:05", Utils.convertSecondsIntoTimeRepresentation(3725));
	}
}
