/*
 * Calls each converter of the conversion library in both directions and asserts the results. Most
 * checks go through roundTrip; the rest cover single directions, input that must raise
 * ConversionException, zoned decimal byte layouts and type-code lookup.
 */
package com.torrorix.file1;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.torrorix.file1.convert.ChainConverter;
import com.torrorix.file1.convert.Converter;
import com.torrorix.file1.convert.InvertingConverter;
import com.torrorix.file1.convert.NullCheckConverter;
import com.torrorix.file1.convert.NullSafeConverter;
import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.file1.convert.error.UnknownTypeException;
import com.torrorix.file1.convert.types.BigDecimalConverter;
import com.torrorix.file1.convert.types.BigIntegerConverter;
import com.torrorix.file1.convert.types.BigIntegerConverter2;
import com.torrorix.file1.convert.types.DateConverter2;
import com.torrorix.file1.convert.types.DecimalConverter;
import com.torrorix.file1.convert.types.DurationConverter2;
import com.torrorix.file1.convert.types.HexConverter;
import com.torrorix.file1.convert.types.IntegerConverter;
import com.torrorix.file1.convert.types.ScaleChecker;
import com.torrorix.file1.types.TypeMapper;
import com.torrorix.jdbc.driver.file.ByteValue;
import com.torrorix.jdbc.driver.file.impl.buffer.ByteBuf;
import com.torrorix.jdbc.driver.file.numeric.ZonedDecimalCodec;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Types;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import org.junit.jupiter.api.Test;

class ConverterLibraryTest {

	/**
	 * Checks both directions at once, so the formatting of the text must survive the trip back,
	 * such as the trailing zero in "12.50".
	 */
	private static void roundTrip(Converter c, String text, Object value) throws ConversionException {
		assertEquals(value, c.convert(text));
		assertEquals(text, c.convertBack(value));
	}

	@Test
	void typeMapperConvertsTextAndValueBothWays() throws Exception {
		TypeMapper mapper = new TypeMapper();
		roundTrip(mapper.converterFor(Types.INTEGER), "42", new Integer(42));
		roundTrip(mapper.converterFor(Types.SMALLINT), "-7", new Short((short) -7));
		roundTrip(mapper.converterFor(Types.TINYINT), "8", new Byte((byte) 8));
		roundTrip(mapper.converterFor(Types.BIGINT), "9000000000", new Long(9000000000L));
		roundTrip(mapper.converterFor(Types.DECIMAL), "12.50", new BigDecimal("12.50"));
		roundTrip(mapper.converterFor(Types.REAL), "1.5", new Float(1.5f));
		roundTrip(mapper.converterFor(Types.DOUBLE), "2.25", new Double(2.25));
		roundTrip(mapper.converterFor(Types.BIT), "true", Boolean.TRUE);
		roundTrip(mapper.converterFor(Types.CLOB), "long text", "long text");
		roundTrip(mapper.converterFor(Types.VARCHAR), "abc", "abc");
		roundTrip(mapper.converterFor(Types.BLOB), "raw", "raw");
		roundTrip(mapper.converterFor(Types.OTHER), "any", "any");
		// A name the mapper does not know still gets a converter, and it passes the text through
		// unchanged.
		roundTrip(mapper.converterForName("unknown"), "kept", "kept");
	}

	@Test
	void eachConverterConvertsBothWays() throws Exception {
		// The inverted converter turns the text into milliseconds: one day 86400000, two hours
		// 7200000 and 3.004 seconds 3004 add up to 93603004.
		roundTrip(new InvertingConverter(new DurationConverter2()), "P1DT2H3.004S", new Long(93603004L));
		// The direct convertBack parses the text, and 1.0045 seconds comes out as 1004
		// milliseconds, so the half millisecond does not round up.
		assertEquals(new Long(1004L), new DurationConverter2().convertBack("PT1.0045S"));
		roundTrip(new InvertingConverter(new BigIntegerConverter2()), "123456789012345678901",
				new BigInteger("123456789012345678901"));
		assertEquals(new BigInteger("17"), new InvertingConverter(new BigIntegerConverter2()).convert("+17"));
		roundTrip(new DecimalConverter(','), "3,14", new BigDecimal("3.14"));
		// Surrounding spaces and a plus sign are accepted before the number is parsed.
		assertEquals(new BigDecimal("5"), new DecimalConverter(',').convert(" +5 "));
		assertEquals(new BigDecimal("2.5"), new BigDecimalConverter().convertBack(new Double(2.5)));
		assertEquals(new BigInteger("6"), new BigIntegerConverter().convertBack(new Long(6)));
		Date day = new GregorianCalendar(2024, Calendar.FEBRUARY, 29).getTime();
		roundTrip(new InvertingConverter(new DateConverter2("yyyy-MM-dd")), "2024-02-29", day);
		DateConverter2 noPattern = new DateConverter2(null);
		assertEquals(day, noPattern.convertBack(noPattern.convert(day)));
		HexConverter hex = new HexConverter();
		// Each byte becomes two upper-case hex digits, 10 as 0A and -1 as FF, while the reverse
		// direction accepts lower-case digits.
		assertArrayEquals("0AFF".toCharArray(), (char[]) hex.convert(new byte[] { 10, -1 }));
		assertArrayEquals(new byte[] { 10, -1 }, (byte[]) hex.convertBack("0aff".toCharArray()));
		// The chain holds a null entry between its two converters, and the round trip below must
		// still succeed.
		Converter chain = new ChainConverter(new Converter[] { new DecimalConverter('.'), null,
				new NullSafeConverter(new BigDecimalConverter()) });
		roundTrip(chain, "12", new BigDecimal("12"));
		assertEquals("7", chain.convertBack(new Long(7)));
		assertNull(new NullSafeConverter(new IntegerConverter()).convert(null));
		// A scale of two lets 1.25 through unchanged, while a scale-one check on the same value
		// must fail further down.
		assertEquals(new BigDecimal("1.25"), new ScaleChecker(2).convertBack(new BigDecimal("1.25")));
	}

	@Test
	void convertersRejectBadInput() {
		// Each call must throw: trailing garbage, a second point, a non-number, an unsupported
		// input type, a non-boolean word, an impossible date, text after a date, an odd hex
		// length, a non-hex digit, too many decimals, and null where a value is required.
		assertThrows(ConversionException.class, () -> new IntegerConverter().convertBack("4x"));
		assertThrows(ConversionException.class, () -> new DecimalConverter('.').convert("1.2.3"));
		assertThrows(ConversionException.class, () -> new InvertingConverter(new BigIntegerConverter2()).convert("x"));
		assertThrows(ConversionException.class, () -> new BigDecimalConverter().convertBack(Boolean.TRUE));
		assertThrows(ConversionException.class, () -> new TypeMapper().converterFor(Types.BIT).convert("yes"));
		assertThrows(ConversionException.class, () -> new DateConverter2("yyyy-MM-dd").convertBack("2024-02-30"));
		assertThrows(ConversionException.class, () -> new DateConverter2("yyyy-MM-dd").convertBack("2024-02-01 x"));
		assertThrows(ConversionException.class, () -> new HexConverter().convertBack("ABC".toCharArray()));
		assertThrows(ConversionException.class, () -> new HexConverter().convertBack("0G".toCharArray()));
		assertThrows(ConversionException.class, () -> new ScaleChecker(1).convertBack(new BigDecimal("1.25")));
		assertThrows(ConversionException.class, () -> new NullCheckConverter(new IntegerConverter()).convert(null));
		assertThrows(ConversionException.class, () -> new NullCheckConverter(new IntegerConverter()).convertBack(null));
	}

	@Test
	void malformedDurationsAreRejected() throws Exception {
		// Each string breaks the syntax in its own way: no P, a lone minus, an empty time part, a
		// number with no unit, units on the wrong side of T or out of order, a doubled T, an
		// unknown unit, a bare fraction.
		String[] bad = { "1D", "-", "PT", "P1", "P1H", "PT1D", "P1M1Y", "PTT1H", "PT1X", "P1DT1.5" };
		DurationConverter2 duration = new DurationConverter2();
		for (int i = 0; i < bad.length; i++) {
			final String text = bad[i];
			assertThrows(ConversionException.class, () -> duration.convertBack(text), text);
		}
		// A negative amount is written with a leading minus in front of the P.
		assertEquals("-P1YT1M", new DurationConverter2().convert(new Long(-31539516000L)));
	}

	@Test
	void zonedDecimalPacksAndUnpacks() throws Exception {
		ZonedDecimalCodec signed = new ZonedDecimalCodec(false, false);
		ByteValue zoned = (ByteValue) signed.convert("-123");
		// Without zero padding every zone is 0xF0, and the minus turns the last zone into 0xD0, so
		// "-123" becomes F1 F2 D3.
		assertArrayEquals(new byte[] { (byte) 0xF1, (byte) 0xF2, (byte) 0xD3 }, zoned.getBytes());
		assertEquals("-123", signed.convertBack(zoned));
		// A plus sign is stored as zone 0xC0 on the last byte and read back as a leading "+".
		assertEquals("+45", signed.convertBack(signed.convert("+45")));
		// A last zone of 0xF0 carries no sign, so the digits come back with no sign character.
		assertEquals("45", signed.convertBack(new ByteBuf(new byte[] { (byte) 0xF4, (byte) 0xF5 })));
		ZonedDecimalCodec unsigned = new ZonedDecimalCodec(true, true);
		// Zero padding uses zone 0x30 and the unsigned codec gives the last byte no sign zone, so
		// "07" becomes 0x30 0x37.
		assertArrayEquals(new byte[] { 0x30, 0x37 }, ((ByteValue) unsigned.convert("07")).getBytes());
		assertEquals("07", unsigned.convertBack(unsigned.convert("07")));
		assertEquals(0, ((ByteValue) signed.convert("")).size());
	}

	@Test
	void zonedDecimalRejectsBadZoneAndDigit() {
		ZonedDecimalCodec signed = new ZonedDecimalCodec(false, false);
		// The last zone 0x10 matches none of the sign zones, so the signed codec rejects it.
		assertThrows(ConversionException.class,
				() -> signed.convertBack(new ByteBuf(new byte[] { (byte) 0xF1, (byte) 0x12 })));
		// The unsigned codec skips the zone check, but the low nibble 0xA is above nine and is
		// still rejected.
		assertThrows(ConversionException.class,
				() -> new ZonedDecimalCodec(false, true).convertBack(new ByteBuf(new byte[] { (byte) 0xFA })));
	}

	@Test
	void lookupCodeAnswersTheCodeOrRejectsTheName() throws Exception {
		// An empty name maps to VARCHAR, while an unknown name throws UnknownTypeException.
		assertEquals(Types.VARCHAR, new TypeMapper().lookupCode(""));
		assertThrows(UnknownTypeException.class, () -> new TypeMapper().lookupCode("NO_SUCH_TYPE"));
	}
}
