/*
 * Formats a signed millisecond count given as a Long into a duration string such as
 * "-P1DT2H3.004S", and parses such strings back into a Long. convert splits the magnitude into
 * fixed-length units from years down to milliseconds and leaves out zero fields. convertBack scans
 * the characters once, keeping a running total and a bit mask of the fields already seen, so that
 * each field appears at most once and only in the order Y, M, D, T, H, M, S.
 */
package com.torrorix.file1.convert.types;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.file1.convert.Converter;

public class DurationConverter2 implements Converter {

	// Milliseconds per duration unit
	static final long MILLIS_PER_SECOND = 1000;
	static final long MILLIS_PER_MINUTE = 60000;
	static final long MILLIS_PER_HOUR = 3600000;
	static final long MILLIS_PER_DAY = 86400000;
	/**
	 * MILLIS_PER_YEAR is exactly 12 times MILLIS_PER_MONTH, so after whole years are taken the
	 * month count is always 0 to 11.
	 */
	static final long MILLIS_PER_MONTH = 2628288000L;
	static final long MILLIS_PER_YEAR = 31539456000L;

	static final int TIME_FIELD_COUNT = 8;

	public Object convert(Object o) throws ConversionException {

		long millis = ((Long) o).longValue();

		// Sign
		boolean negative = (millis < 0);
		if (negative) {
			millis = -millis;
		}

		boolean transition = false;

		// Years
		short years = (short) (millis / MILLIS_PER_YEAR);
		millis %= MILLIS_PER_YEAR;

		// Months
		short months = (short) (millis / MILLIS_PER_MONTH);
		millis %= MILLIS_PER_MONTH;

		// Days
		short days = (short) (millis / MILLIS_PER_DAY);
		millis %= MILLIS_PER_DAY;

		// Hours
		short hours = (short) (millis / MILLIS_PER_HOUR);
		millis %= MILLIS_PER_HOUR;

		// Minutes
		short minutes = (short) (millis / MILLIS_PER_MINUTE);
		millis %= MILLIS_PER_MINUTE;

		// Seconds
		short seconds = (short) (millis / MILLIS_PER_SECOND);
		millis %= MILLIS_PER_SECOND;

		StringBuffer sb = new StringBuffer();

		sb.append('P');

		if (years != 0) {
			sb.append(years).append('Y');
		}

		if (months != 0) {
			sb.append(months).append('M');
		}

		if (days != 0) {
			sb.append(days).append('D');
		}

		// 'T' is written only when some time field is non-zero, so zero milliseconds formats as
		// just "P".
		transition = (hours != 0 || minutes != 0 || seconds != 0 || millis != 0);

		if (transition) {
			sb.append('T');

			if (hours != 0) {
				sb.append(hours).append('H');
			}

			if (minutes != 0) {
				sb.append(minutes).append('M');
			}

			if (seconds != 0 || millis != 0) {
				sb.append(seconds);
				if (millis != 0) {
					sb.append('.');
					// Pads the fraction to three digits, so 5 ms prints as ".005" and convertBack
					// reads it back as 5, not 500.
					if (millis < 100) {
						sb.append('0');
						if (millis < 10) {
							sb.append('0');
						}
					}
					sb.append(millis);
				}
				sb.append('S');
			}
		}

		if (negative) {
			// The sign goes before the 'P', matching the optional leading '-' that convertBack
			// accepts.
			sb.insert(0, '-');
		}

		String result = sb.toString();
		// When ConverterFlags.DEVELOPMENT_MODE is set, each successful call increments the shared
		// static ConversionException.count.
		if (ConverterFlags.DEVELOPMENT_MODE) {
			ConversionException.count++;
		}
		return result;
	}

	// Parses a duration of the form [-]PnYnMnDTnHnMn.nnnS into milliseconds.
	public Object convertBack(Object o) throws ConversionException {

		String s = (String) o;

		long result = 0;
		int lastNumber = 0;
		int digits = 0;
		boolean numberReady = false;
		boolean sign = false;
		// Flags: 0x40 year, 0x20 month, 0x10 day, 8 for 'T', 4 hour, 2 minute, 1 second, and 0x80
		// while a fraction after '.' waits for its 'S'. Each designator refuses input when the
		// flag for itself or for any later field is already set, which enforces the order and
		// forbids repeats.
		int booleanMap = 0;

		char[] c = s.toCharArray();

		int l = 0;

		// An empty string parses as zero; a bare "P" also yields zero, because no field and no
		// pending number is left.
		if (c.length == 0)
			return new Long(0);

		if (c[l] == '-') {
			sign = true;
			l++;
			if (l >= c.length)
				throw new ConversionException(unscramble(""));
		}

		if (c[l] != 'P') {
			throw new ConversionException(unscramble(""));
		}
		l++;

		while (l < c.length) {

			// Loop on each character

			switch (c[l++]) {

			case 'Y':
				if (booleanMap > 0) {
					throw new ConversionException(s + unscramble("")
							+ unscramble(""));
				}
				booleanMap |= 0x40;
				if (numberReady) {
					result += (MILLIS_PER_YEAR * lastNumber);
					numberReady = false;
				} else {
					// Not ready
					throw new ConversionException(s + unscramble(""));
				}
				break;

			case 'M':
				// 'M' means minutes once 'T' has been seen and months otherwise; months are
				// refused if a day or time flag is already set.
				if ((booleanMap & 8) == 8) {
					if ((booleanMap & 3) > 0) {
						throw new ConversionException(s + unscramble(""));
					}
					booleanMap |= 2;
					if (numberReady) {
						result += (MILLIS_PER_MINUTE * lastNumber);
						numberReady = false;
					} else {
						// Not ready
						throw new ConversionException(s + unscramble("")
								+ unscramble(""));
					}
				} else {
					if ((booleanMap & 0x3F) > 0) {
						throw new ConversionException(s + unscramble(""));
					}
					booleanMap |= 0x20;
					if (numberReady) {
						result += (MILLIS_PER_MONTH * lastNumber);
						numberReady = false;
					} else {
						// Not ready
						throw new ConversionException(s + unscramble(""));
					}
				}
				break;

			case 'D':
				if ((booleanMap & 0x1F) > 0) {
					throw new ConversionException(s + unscramble(""));
				}
				booleanMap |= 0x10;
				if (numberReady) {
					result += (MILLIS_PER_DAY * lastNumber);
					numberReady = false;
				} else {
					// Not ready
					throw new ConversionException(s + unscramble(""));
				}
				break;

			case 'T':
				if ((booleanMap & 8) == 8) {
					throw new ConversionException(s + unscramble("")
							+ unscramble(""));
				}
				booleanMap |= 8;
				break;

			case 'H':
				// Hours need 'T' and no hour, minute or second flag yet; a different message is
				// chosen depending on whether 'T' is missing.
				if ((booleanMap & 0xF) != 8) {
					throw new ConversionException(s
							+ (((booleanMap & 8) != 8) ? unscramble("")
									: unscramble("")));
				}
				booleanMap |= 4;
				if (numberReady) {
					result += (MILLIS_PER_HOUR * lastNumber);
					numberReady = false;

				} else {
					// Not ready
					throw new ConversionException(s + unscramble(""));
				}
				break;

			case '.':
				// A '.' adds the whole seconds at once and sets the seconds flag, so the later 'S'
				// only finishes the fraction and the seconds are not counted twice.
				if ((booleanMap & 1) == 1) {
					throw new ConversionException(s + unscramble(""));
				}
				if ((booleanMap & 8) != 8) {
					throw new ConversionException(s + unscramble(""));
				}
				// the seconds field is there; 0x80 marks the fraction that follows
				booleanMap |= 0x81;
				if (numberReady) {
					result += (MILLIS_PER_SECOND * lastNumber);
					numberReady = false;
				} else {
					// Not ready
					throw new ConversionException(s + unscramble(""));
				}
				break;

			case 'S':
				if ((booleanMap & 0x80) == 0) {
					if ((booleanMap & 8) != 8) {
						throw new ConversionException(s + unscramble(""));
					}
					if ((booleanMap & 1) == 1) {
						throw new ConversionException(s + unscramble(""));
					}
					booleanMap |= 1;
					if (numberReady) {
						result += (MILLIS_PER_SECOND * lastNumber);
						numberReady = false;
					} else {
						// Not ready
						throw new ConversionException(s + unscramble(""));
					}
				} else {
					// Fraction after the radix point: scale it to milliseconds
					booleanMap &= ~0x80;
					if (numberReady) {
						// Only the first three fraction digits are kept, and shorter fractions are
						// scaled up: "PT1.5S" gives 1000 + 500 = 1500, and ".2345" drops the 5 to
						// give 234 ms.
						for (; digits > 3; digits--) {
							lastNumber /= 10;
						}
						if (digits < 3) {
							if (digits < 2) {
								lastNumber *= 10;
							}
							lastNumber *= 10;
						}
						result += lastNumber;
						numberReady = false;
					} else {
						// Not ready
						throw new ConversionException(s + unscramble(""));
					}
				}
				break;

			default:
				// Digits build up lastNumber, and digits counts them for the fraction scaling; any
				// other character is rejected.
				if ('0' <= c[l - 1] && c[l - 1] <= '9') {
					if (numberReady) {
						lastNumber = (lastNumber * 10) + (c[l - 1] - '0');
						digits++;
					} else {
						numberReady = true;
						lastNumber = (c[l - 1] - '0');
						digits = 1;
					}
				} else {
					throw new ConversionException(s + unscramble("")
							+ c[l - 1]);
				}
				break;
			}
		}

		// A 'T' with no hour, minute or second after it is rejected, as are trailing digits with
		// no designator, e.g. "PT" and "P5".
		if ((booleanMap & 0xF) == 8) {
			throw new ConversionException(s + unscramble(""));
		}
		if (numberReady) {
			throw new ConversionException(s + unscramble(""));
		}

		if (sign) {
			return new Long(-result);
		} else {
			return new Long(result);
		}
	}

	// Decodes the scrambled message texts of this class.
	private static String unscramble(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 48;
				break;
			case 1:
				key = 116;
				break;
			case 2:
				key = 2;
				break;
			case 3:
				key = 8;
				break;
			default:
				key = 84;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
