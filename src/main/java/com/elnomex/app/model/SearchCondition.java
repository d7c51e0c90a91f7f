/*
 * Holds a set of talent search filters as codes and text, and renders them as a readable query
 * summary. Each filter starts as an empty string and is changed through setters; equals and
 * hashCode compare the same filter fields, so two conditions with identical filters count as equal
 * and can be used as map keys or duplicates can be detected. clone gives an independent copy for
 * editing, and buildQuery translates codes into labels through Dictionaries and FormatUtils and
 * joins the non-blank ones into a quoted, plus-separated string.
 */
package com.elnomex.app.model;

import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.util.FormatUtils;
import com.elnomex.app.util.Validator;

public final class SearchCondition extends SerializableBase implements Cloneable {
	/**
	 * Filters start as empty strings so buildQuery skips them until set; setters may still store
	 * null, which equals and hashCode handle.
	 */
	private String function1 = "";
	private String function2 = "";
	private String function3 = "";
	private String keyWord = "";
	/**
	 * These flags start as "y" and are part of equals, hashCode and toString, though buildQuery
	 * never reads them.
	 */
	private String kcname = "y";
	private String kcintr = "y";
	private String krstat = "y";
	private String krreq = "y";
	private String krnote = "y";
	private String industry = "";
	private String degree = "";
	private String foreign = "";
	private String foreignLevel = "";
	private String talentType = "";
	private String workMode = "";
	private String workYear1 = "";
	
	

	private String salary1 = "";
	private String salary2 = "";
	private String workLoc1st = "";
	private String workLoc2nd = "";
	private String workLoc3rd = "";
	private String pubDate = "";
	/**
	 * reserved1 and reserved2 are left out of equals, hashCode, toString and buildQuery, so they
	 * never affect comparison or the summary.
	 */
	private String reserved1 = "";
	private String reserved2 = "";
	
	/**
	 * Object.clone makes a field-by-field copy; since every field is an immutable String, changing
	 * the copy through its setters never changes the original. The class implements Cloneable, so
	 * super.clone succeeds and the null fallback is not reached in practice; callers still cast
	 * the result back to SearchCondition.
	 */
	@Override
	public final Object clone() {
		Object obj = null;
		try {
			obj = super.clone();
		} catch (CloneNotSupportedException e) {
			e.toString();
		}
		return obj;
	}
	
	public final String getFunction1() {
		return function1;
	}
	public final void setFunction1(String function1) {
		this.function1 = function1;
	}
	public final String getFunction2() {
		return function2;
	}
	public final void setFunction2(String function2) {
		this.function2 = function2;
	}
	public final String getFunction3() {
		return function3;
	}
	public final void setFunction3(String function3) {
		this.function3 = function3;
	}
	public final String getKeyWord() {
		return keyWord;
	}
	public final void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	public final String getIndustry() {
		return industry;
	}
	public final void setIndustry(String industry) {
		this.industry = industry;
	}
	
	public final String getDegree() {
		return degree;
	}

	public final void setDegree(String degree) {
		this.degree = degree;
	}

	public final void setForeign(String foreign) {
		this.foreign = foreign;
	}

	public final void setForeignLevel(String foreignLevel) {
		this.foreignLevel = foreignLevel;
	}

	public final void setTalentType(String talentType) {
		this.talentType = talentType;
	}




	public final void setWorkMode(String workMode) {
		this.workMode = workMode;
	}

	public final void setWorkYear1(String workYear1) {
		this.workYear1 = workYear1;
	}

	public final String getSalary1() {
		return salary1;
	}
	public final void setSalary1(String salary1) {
		this.salary1 = salary1;
	}
	public final String getSalary2() {
		return salary2;
	}
	public final void setSalary2(String salary2) {
		this.salary2 = salary2;
	}
	public final String getWorkLoc1st() {
		return workLoc1st;
	}
	public final void setWorkLoc1st(String workLoc1st) {
		this.workLoc1st = workLoc1st;
	}
	public final String getWorkLoc2nd() {
		return workLoc2nd;
	}
	public final void setWorkLoc2nd(String workLoc2nd) {
		this.workLoc2nd = workLoc2nd;
	}
	public final String getWorkLoc3rd() {
		return workLoc3rd;
	}
	public final void setWorkLoc3rd(String workLoc3rd) {
		this.workLoc3rd = workLoc3rd;
	}
	public final void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
	@Override
	public final String toString() {
		// Lists the same filter fields as equals plus the flags, for logging; reserved fields and
		// the inherited value are not shown.
		return "Condition [func1=" + function1 + ", func2=" + function2
				+ ", func3=" + function3 + ", keyWord=" + keyWord + ", kcname="
				+ kcname + ", kcintr=" + kcintr + ", krstat=" + krstat
				+ ", krreq=" + krreq + ", krnote=" + krnote + ", industry="
				+ industry + ", degree=" + degree + ", foreign=" + foreign
				+ ", foreignLevel=" + foreignLevel + ", talentType="
				+ talentType + ", workMode=" + workMode + ", workYear1="
				+ workYear1 + ", salary1=" + salary1
				+ ", salary2=" + salary2 + ", workLoc1st=" + workLoc1st
				+ ", workLoc2nd=" + workLoc2nd + ", workLoc3rd=" + workLoc3rd
				+ ", pubDate=" + pubDate + "]";
	}
	/**
	 * Uses the usual 31-multiplier fold over the same fields equals checks, treating null as 0.
	 * Both methods must keep the same field set, or equal conditions could hash differently and
	 * break hash-based collections. Example: with only degree set to "a" and every other field
	 * null, result becomes 31 * 1 + "a".hashCode() and then is multiplied by 31 once for each
	 * later field.
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((degree == null) ? 0 : degree.hashCode());
		result = prime * result + ((foreign == null) ? 0 : foreign.hashCode());
		result = prime * result
				+ ((foreignLevel == null) ? 0 : foreignLevel.hashCode());
		result = prime * result
				+ ((function1 == null) ? 0 : function1.hashCode());
		result = prime * result
				+ ((function2 == null) ? 0 : function2.hashCode());
		result = prime * result
				+ ((function3 == null) ? 0 : function3.hashCode());
		result = prime * result
				+ ((industry == null) ? 0 : industry.hashCode());
		result = prime * result + ((kcintr == null) ? 0 : kcintr.hashCode());
		result = prime * result + ((kcname == null) ? 0 : kcname.hashCode());
		result = prime * result + ((keyWord == null) ? 0 : keyWord.hashCode());
		result = prime * result + ((krnote == null) ? 0 : krnote.hashCode());
		result = prime * result + ((krreq == null) ? 0 : krreq.hashCode());
		result = prime * result + ((krstat == null) ? 0 : krstat.hashCode());
		result = prime * result + ((pubDate == null) ? 0 : pubDate.hashCode());
		result = prime * result + ((salary1 == null) ? 0 : salary1.hashCode());
		result = prime * result + ((salary2 == null) ? 0 : salary2.hashCode());
		result = prime * result
				+ ((talentType == null) ? 0 : talentType.hashCode());
		result = prime * result
				+ ((workLoc1st == null) ? 0 : workLoc1st.hashCode());
		result = prime * result
				+ ((workLoc2nd == null) ? 0 : workLoc2nd.hashCode());
		result = prime * result
				+ ((workLoc3rd == null) ? 0 : workLoc3rd.hashCode());
		result = prime * result
				+ ((workMode == null) ? 0 : workMode.hashCode());
		result = prime * result
				+ ((workYear1 == null) ? 0 : workYear1.hashCode());
		return result;
	}
	/**
	 * Compares every filter field that hashCode uses, returning false at the first mismatch.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass equality rejects any other type; the class is final, so no subclass can ever
		// match.
		if (getClass() != obj.getClass())
			return false;
		SearchCondition other = (SearchCondition) obj;
		// Each field follows the same null-safe pattern: two nulls match, a null against a value
		// does not, otherwise String.equals decides; the empty string and null are different.
		if (degree == null) {
			if (other.degree != null)
				return false;
		} else if (!degree.equals(other.degree))
			return false;
		if (foreign == null) {
			if (other.foreign != null)
				return false;
		} else if (!foreign.equals(other.foreign))
			return false;
		if (foreignLevel == null) {
			if (other.foreignLevel != null)
				return false;
		} else if (!foreignLevel.equals(other.foreignLevel))
			return false;
		if (function1 == null) {
			if (other.function1 != null)
				return false;
		} else if (!function1.equals(other.function1))
			return false;
		if (function2 == null) {
			if (other.function2 != null)
				return false;
		} else if (!function2.equals(other.function2))
			return false;
		if (function3 == null) {
			if (other.function3 != null)
				return false;
		} else if (!function3.equals(other.function3))
			return false;
		if (industry == null) {
			if (other.industry != null)
				return false;
		} else if (!industry.equals(other.industry))
			return false;
		if (kcintr == null) {
			if (other.kcintr != null)
				return false;
		} else if (!kcintr.equals(other.kcintr))
			return false;
		if (kcname == null) {
			if (other.kcname != null)
				return false;
		} else if (!kcname.equals(other.kcname))
			return false;
		if (keyWord == null) {
			if (other.keyWord != null)
				return false;
		} else if (!keyWord.equals(other.keyWord))
			return false;
		if (krnote == null) {
			if (other.krnote != null)
				return false;
		} else if (!krnote.equals(other.krnote))
			return false;
		if (krreq == null) {
			if (other.krreq != null)
				return false;
		} else if (!krreq.equals(other.krreq))
			return false;
		if (krstat == null) {
			if (other.krstat != null)
				return false;
		} else if (!krstat.equals(other.krstat))
			return false;
		if (pubDate == null) {
			if (other.pubDate != null)
				return false;
		} else if (!pubDate.equals(other.pubDate))
			return false;
		if (salary1 == null) {
			if (other.salary1 != null)
				return false;
		} else if (!salary1.equals(other.salary1))
			return false;
		if (salary2 == null) {
			if (other.salary2 != null)
				return false;
		} else if (!salary2.equals(other.salary2))
			return false;
		if (talentType == null) {
			if (other.talentType != null)
				return false;
		} else if (!talentType.equals(other.talentType))
			return false;
		if (workLoc1st == null) {
			if (other.workLoc1st != null)
				return false;
		} else if (!workLoc1st.equals(other.workLoc1st))
			return false;
		if (workLoc2nd == null) {
			if (other.workLoc2nd != null)
				return false;
		} else if (!workLoc2nd.equals(other.workLoc2nd))
			return false;
		if (workLoc3rd == null) {
			if (other.workLoc3rd != null)
				return false;
		} else if (!workLoc3rd.equals(other.workLoc3rd))
			return false;
		if (workMode == null) {
			if (other.workMode != null)
				return false;
		} else if (!workMode.equals(other.workMode))
			return false;
		if (workYear1 == null) {
			if (other.workYear1 != null)
				return false;
		} else if (!workYear1.equals(other.workYear1))
			return false;
		// Reached only when all compared fields match; reserved1, reserved2 and value may still
		// differ.
		return true; 
	}
	
	/**
	 * 构造汉字描述组合字符串
	 */
	public final String buildQuery() {
		// Collects each non-blank piece as a quoted segment followed by '+'. Example: keyWord java
		// and a joined function text F with all other pieces blank gives "java"+"F"+ before
		// trimming and "java"+"F" after. When every piece is blank the buffer stays empty and an
		// empty string is returned.
		StringBuilder buffer = new StringBuilder();

		// The keyword is appended first and used as typed, without any dictionary lookup.
		if (Validator.isNotBlank(keyWord))
			buffer.append("\"" + keyWord + "\"+");
		
		// The three function codes are merged into one text, so they add a single segment rather
		// than three.
		String function = FormatUtils.joinCodeNames(function1, function2, function3);
		String majorCategory = industry;
		// industry is shown as a major category label; each code below is looked up in its own
		// Dictionaries table before being tested for blank.
		majorCategory = Dictionaries.lookupLabel(Dictionaries.majorCategories, majorCategory);
		// The three work locations become one joined segment, with an empty fourth argument passed
		// through to joinLabels.
		String workLocation = FormatUtils.joinLabels(workLoc1st, workLoc2nd, workLoc3rd, "");
		String degree = this.degree;
		degree = Dictionaries.lookupLabel(Dictionaries.educationLevels, degree);
		String languageType = this.foreign;
		languageType = Dictionaries.lookupLabel(Dictionaries.foreignLanguages, languageType);
		String languageLevel0 = this.foreignLevel;
		languageLevel0 = Dictionaries.lookupLabel(Dictionaries.languageLevels, languageLevel0);
		String gtalentType = this.talentType;
		gtalentType = Dictionaries.lookupLabel(Dictionaries.graduateStatuses, gtalentType);
		
		String tworkMode = this.workMode;
		tworkMode = Dictionaries.lookupLabel(Dictionaries.employmentTypes,tworkMode);
		
		// Work years use getLabelOrEmpty instead of a dictionary table.
		String workYear = FormatUtils.getLabelOrEmpty(workYear1);
		
		// Both salary bounds combine into one range segment, so either bound alone can still
		// produce text.
		String period = FormatUtils.formatPriceRange(salary1, salary2, "");
		
		String pubDate = this.pubDate;
		pubDate = Dictionaries.lookupLabel(Dictionaries.publishPeriods, pubDate);

		// Segments are appended in a fixed order: keyword, function, category, location, degree,
		// language, level, talent type, work mode, work years, salary, publish date.
		if (Validator.isNotBlank(function)) {
			buffer.append("\"" + function + "\"+");
		}

		if (Validator.isNotBlank(majorCategory)) {
			buffer.append("\"" + majorCategory + "\"+");
		}

		if (Validator.isNotBlank(workLocation))
			buffer.append("\"" + workLocation + "\"+");

		if (Validator.isNotBlank(degree))
			buffer.append("\"" + degree + "\"+");
		
		if (Validator.isNotBlank(languageType))
			buffer.append("\"" + languageType + "\"+");
		
		if (Validator.isNotBlank(languageLevel0))
			buffer.append("\"" + languageLevel0 + "\"+");
		
		if (Validator.isNotBlank(gtalentType))
			buffer.append("\"" + gtalentType + "\"+");
		
		if (Validator.isNotBlank(tworkMode))
			buffer.append("\"" + tworkMode + "\"+");
		
		if (Validator.isNotBlank(workYear))
			buffer.append("\"" + workYear + "\"+");
		
		if (Validator.isNotBlank(period))
			buffer.append("\"" + period + "\"+");
		
		if (Validator.isNotBlank(pubDate))
			buffer.append("\"" + pubDate + "\"+");
		
		// drop the trailing '+'
		if (buffer.length() > 0)
			buffer.deleteCharAt(buffer.length() - 1);

		// Returns labels, not codes, so the result suits display and cannot be used to restore the
		// condition.
		return buffer.toString();
	}
}
