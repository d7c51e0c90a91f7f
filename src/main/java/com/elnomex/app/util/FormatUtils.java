/*
 * Formats raw profile and job fields into display text. This covers salary ranges with a yuan
 * suffix, comma-joined region or job-title labels from Dictionaries, gender and marital labels
 * from numeric codes, and cleaned strings. Several formatters take a fallback result argument and
 * return it unchanged when no branch applies. Blank checks come from Validator.
 */
package com.elnomex.app.util;

import android.content.Context;

/**
 * 格式化数字型字符串
 */
public final class FormatUtils {
	
	/**
	 * 转换为像素
	 */
	public static int getPixelsFor150Dp(Context ctx) {
		// convert 150Dp to pixels
		final float scale = ctx.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5 this gives
		// 150*1.5+0.5 = 225.5, truncated to 225; at density 2.0 it gives 300.
		int pixels = (int) (150 * scale + 0.5f);
		return pixels;
	}

	/**
	 * 格式化月薪范围
	 */
	public static String formatPriceRange(String minSalary, String maxSalary,
			String result) {
		// Worked cases: min 3000 with max blank gives 3000元, and min 3000 with max 5000 gives
		// 3000~5000元. Min 1 with max 999999 keeps the fallback, while min 2000 with max 999999
		// gives 2000元以上. A 0 on either side keeps the fallback.
		if (!Validator.bothBlank(minSalary, maxSalary)) {
			if (Validator.firstNotBlankSecondBlank(minSalary, maxSalary)) {
				result = minSalary + "元";
			} else if (Validator.firstNotBlankSecondBlank(maxSalary, minSalary)) {
				result = maxSalary + "元";
			} else if (Validator.noneBlank(new String[] { minSalary, maxSalary })
					&& !("1".equals(minSalary) && "999999".equals(maxSalary))) {
				if (!"1".equals(minSalary) && "999999".equals(maxSalary)) {
					result = minSalary + "元以上";
				} else if (!("0".equals(minSalary) || "0".equals(maxSalary))) {
					result = minSalary + "~" + maxSalary + "元";
				}
			}
		}
		return result;
	}

	/**
	 * 格式化工资范围数据
	 */
	public static String formatSalaryOrRange(String minSalary,
			String maxSalary, String salary, String range) {
		// A salary code that is present and not 99 is looked up as a label. A blank code or 99
		// falls back to the min/max range, with range as the fallback text.
		if (!(Validator.isNotBlank(salary) && !"99".equals(salary))) {
			return formatPriceRange(minSalary, maxSalary,
					range);
		}
		return Dictionaries.lookupLabel(Dictionaries.monthlySalaryRanges, salary);
	}

	/**
	 * 转换地点
	 */
	public static String joinLabels(String region1, String region2,
			String region3, String result) {
		// When all three are blank this branch does nothing, and result is returned as given.
		if (Validator.allBlank(new String[] { region1, region2, region3 })) {
		} else if (Validator.firstNotBlankOthersBlank(region1, region2, region3)) {
			// Codes are mapped through the regionCodes dictionary and joined with commas in order,
			// so two codes give "label1,label2".
			result = Dictionaries.lookupLabel(Dictionaries.regionCodes, region1);
		} else if (Validator.firstTwoNotBlankThirdBlank(region1, region2, region3)) {
			result = Dictionaries.lookupLabel(Dictionaries.regionCodes, region1) + ","
					+ Dictionaries.lookupLabel(Dictionaries.regionCodes, region2);
		} else if (Validator.noneBlank(region1, region2, region3)) {
			result = Dictionaries.lookupLabel(Dictionaries.regionCodes, region1) + ","
					+ Dictionaries.lookupLabel(Dictionaries.regionCodes, region2) + ","
					+ Dictionaries.lookupLabel(Dictionaries.regionCodes, region3);
		}
		return result;
	}

	/**
	 * 将key转换为value
	 */
	public static String getLabelOrEmpty(String key) {
		// The key 0 maps to an empty string before any lookup; every other key goes through the
		// workExperienceRanges dictionary.
		return "0".equals(key) ? "" : Dictionaries.lookupLabel(Dictionaries.workExperienceRanges, key);
	}

	/**
	 * 获取职称名称
	 */
	public static String joinCodeNames(String codename1, String codename2,
			String codename3) {
		// Uses the same joining scheme as joinLabels, but over the jobTitles dictionary, and
		// starts from an empty string rather than a caller-supplied fallback.
		String result = "";
		// All three blank yields empty.
		if (Validator.allBlank(new String[] { codename1, codename2, codename3 })) {
			result = "";
		} else if (Validator.firstNotBlankOthersBlank(codename1, codename2,
				codename3)) {
			result = Dictionaries.lookupLabel(Dictionaries.jobTitles, codename1);
		} else if (Validator.firstTwoNotBlankThirdBlank(codename1, codename2,
				codename3)) {
			result = Dictionaries.lookupLabel(Dictionaries.jobTitles, codename1) + ","
					+ Dictionaries.lookupLabel(Dictionaries.jobTitles, codename2);
		} else if (Validator.noneBlank(codename1, codename2, codename3)) {
			result = Dictionaries.lookupLabel(Dictionaries.jobTitles, codename1) + ","
					+ Dictionaries.lookupLabel(Dictionaries.jobTitles, codename2) + ","
					+ Dictionaries.lookupLabel(Dictionaries.jobTitles, codename3);
		}
		return result;
	}

	/**
	 * 获取用户性别
	 */
	public static String getGenderName(int codeId) {
		// The int is converted to its decimal string, so 1 becomes "1", and that string is used as
		// the dictionary key.
		return Dictionaries.lookupLabel(Dictionaries.genders, codeId + "");
	}

	/**
	 * 获取用户婚姻状况
	 */
	public static String getMaritalStatusName(int codeId) {
		return Dictionaries.lookupLabel(Dictionaries.maritalStatuses, codeId + "");
	}

	/**
	 * 将空值及含x的内容转为空字符串
	 */
	public static String cleanText(String content) {
		// Null or empty input gives "", as does any text containing x or X, so "13x" gives "".
		// Otherwise the text is returned trimmed, so "  abc " gives "abc".
		return !"".equals(content) && content != null ? (content
				.indexOf("x") < 0 && content.indexOf("X") < 0 ? content.trim()
				: "") : "";

	}

	/**
	 * 将单个空值转为空字符串
	 */
	public static String nullToEmpty(String content) {
		// Unlike cleanText, this does not trim or filter the content.
		return "".equals(content) || content == null ? "" : content;
	}

	/**
	 * 邮箱无效或已标记时返回空字符串
	 */
	public static String emptyIfFlagged(String email, boolean flag) {
		// Returns the email only when it passes the email check and flag is false; a true flag
		// blanks even a valid address.
		return !Validator.matchesEmail(email) || flag ? "" : email;
	}
	
}
