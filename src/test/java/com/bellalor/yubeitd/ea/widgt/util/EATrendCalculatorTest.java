/*
 * Checks EATrendCalculator, which takes values, a width and a height and returns segments from
 * calculateAvgs. There is one segment per neighbouring pair of values. x is spread evenly over the
 * width, and y is scaled between the largest value at the top and the smallest at the bottom, kept
 * inside a 2 px inset. The calculate helper wraps each double in an EATrendData and reads the
 * lines back.
 */
package com.bellalor.yubeitd.ea.widgt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellalor.yubeitd.ea.widgt.bean.EATrendAvgBean;
import com.bellalor.yubeitd.ea.widgt.bean.EATrendData;
import com.bellalor.yubeitd.ea.widgt.bean.Line;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The EA asset line: points spread over the width, values scaled into the box (2 px inset, clamped). */
@RunWith(RobolectricTestRunner.class)
public class EATrendCalculatorTest {

	@Test
	public void scalesPointsIntoTheBox() {
		List<EATrendAvgBean> lines = calculate(300, 100, 10, 0, 5, 10);
		assertEquals(3, lines.size());
		// y = 96 * (max - value) / (max - min), kept within 2..96
		assertLine(lines.get(0), 0, 2, 100, 96);
		assertLine(lines.get(1), 100, 96, 200, 48);
		assertLine(lines.get(2), 200, 48, 300, 2);
	}

	@Test
	public void equalValuesLieOnTheTopAndOnePointDrawsNothing() {
		// All three values equal gives max - min = 0, and every point is expected at the top, y =
		// 2. A single value or none gives no segment.
		List<EATrendAvgBean> flat = calculate(200, 100, 7, 7, 7);
		assertEquals(2, flat.size());
		assertLine(flat.get(1), 100, 2, 200, 2);
		assertTrue(calculate(200, 100, 7).isEmpty());
		assertTrue(calculate(200, 100).isEmpty());
	}

	private static List<EATrendAvgBean> calculate(int width, int height, double... values) {
		List<EATrendData> data = new ArrayList<>();
		for (double v : values) {
			EATrendData d = new EATrendData();
			d.setValue(v);
			data.add(d);
		}
		EATrendCalculator c = new EATrendCalculator();
		c.setWidth(width);
		c.setHeight(height);
		c.setDatas(data);
		return c.calculateAvgs();
	}

	private static void assertLine(EATrendAvgBean bean, float x0, float y0, float x1, float y1) {
		Line l = bean.getLine();
		assertEquals(x0, l.getStartXF(), 0.01);
		assertEquals(y0, l.getStartYF(), 0.01);
		assertEquals(x1, l.getStopXF(), 0.01);
		assertEquals(y1, l.getStopYF(), 0.01);
	}
}
