/*
 * A plain JUnit test, with no Robolectric runner, that looks up models by code in a two-element
 * list.
 */
package com.bellalor.yubeitd.util.foreexchge;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bellalor.yubeitd.bean.ForeExchgeModel;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Lookup of a contract in the code list by its code. */
public class ForeExchgeListFilterTest {

	/**
	 * Only the code is set, since that is the one field the lookup compares.
	 */
	private static ForeExchgeModel model(String code) {
		ForeExchgeModel m = new ForeExchgeModel();
		m.setCode(code);
		return m;
	}

	@Test
	public void findsTheModelWithThatCodeOrNull() {
		ForeExchgeModel au = model("AU(T+D)"), ag = model("AG(T+D)");
		List<ForeExchgeModel> list = Arrays.asList(au, ag);
		// assertSame shows that the list element itself is returned, not a copy.
		assertSame(ag, ForeExchgeListFilter.getForeExchgeModelByCode("AG(T+D)", list));
		assertSame(au, ForeExchgeListFilter.getForeExchgeModelByCode("AU(T+D)", list));
		// "AU" is a prefix of "AU(T+D)" yet gives null, so only a whole code matches.
		assertNull(ForeExchgeListFilter.getForeExchgeModelByCode("AU", list));
	}
}
