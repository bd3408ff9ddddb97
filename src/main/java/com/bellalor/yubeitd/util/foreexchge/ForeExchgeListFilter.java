package com.bellalor.yubeitd.util.foreexchge;

import com.bellalor.yubeitd.bean.ForeExchgeModel;

import java.util.List;

/**
 * Lookups in the contract code list.
 */
public class ForeExchgeListFilter {

	/**
	 * The model whose code equals code, or null when the list has none.
	 */
	public static ForeExchgeModel getForeExchgeModelByCode(String code, List<ForeExchgeModel> list) {
		for (ForeExchgeModel model : list) {
			if (code.equals(model.getCode())) {
				return model;
			}
		}
		return null;
	}
}
