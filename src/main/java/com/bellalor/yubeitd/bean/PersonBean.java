/*
 * Wraps a single PersonModel under the name result_list, which holds one object rather than a
 * list. The object is set by constructor or setter and printed by toString.
 */
package com.bellalor.yubeitd.bean;

/**
 * 封装整体PersonBean对象
 *
 */
public class PersonBean {
	
	private PersonModel result_list;

	public PersonModel getResult_list() {
		return result_list;
	}

	public void setResult_list(PersonModel result_list) {
		this.result_list = result_list;
	}

	public PersonBean(PersonModel result_list) {
		this.result_list = result_list;
	}

	public PersonBean() {}

	@Override
	public String toString() {
		return "PersonBean [result_list=" + result_list + "]";
	}
	
	
}
