/*
 * Base for entries sorted and indexed by name, holding first-letter and full pinyin strings set
 * from within this package.
 */
package com.weldano.sunmobile.utils.widget.indexablelistview;

public abstract class IndexEntity {
	public abstract String getName();

	public abstract void setName(String name);

	/**
	 * 获取中文的首拼
	 * @return 首拼字符串
	 */
	public String getFirstSpell() {
		return firstSpell;
	}

	void setFirstSpell(String firstSpell) {
		this.firstSpell = firstSpell;
	}

	/**
	 * 获取中文的全拼
	 * @return 全拼字符串
	 */
	String getSpell() {
		return spell;
	}

	void setSpell(String spell) {
		this.spell = spell;
	}

	private String firstSpell;
	private String spell;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		IndexEntity that = (IndexEntity) o;
		// Two entries are equal only when they share a class and a name; a null name throws here
		// and in hashCode().
		return getName().equals(that.getName());
	}

	@Override
	public int hashCode() {
		return getName().hashCode();
	}
}
