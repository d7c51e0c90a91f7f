/*
 * Text helpers: formatMap writes a map as key = value lines, and formatJson pretty-prints JSON
 * without parsing it. formatJson splits the text into tokens with readToken and finds the longest
 * name that comes before a colon. It then rebuilds the output, calling appendIndent to break lines
 * at the current depth after commas and openers and before closers.
 */
package com.elnomex.app.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonFormatter {

	public static String formatMap(@SuppressWarnings("rawtypes") final Map map) {
		@SuppressWarnings("rawtypes")
		final Set set = map.entrySet();
		@SuppressWarnings("rawtypes")
		final Iterator i = set.iterator();
		final StringBuffer sb = new StringBuffer();
		while (i.hasNext()) {
			@SuppressWarnings("rawtypes")
			Map.Entry m = (Map.Entry) i.next();
			sb.append("" + m.getKey() + " = " + m.getValue() + "\n");
		}
		return sb.toString();
	}

	/**
	 * Method formatJson.格式化JSON文本
	 * 
	 * @param inJson
	 *            String
	 * @param indentStr
	 *            String
	 * @return String
	 */
	public static String formatJson(final String inJson, final String indentStr) {
		if (inJson == null || inJson.trim().length() == 0) {
			return null;
		}
		String json = inJson;

		// 构造一个字符串数组
		final ArrayList<String> tokenArr = new ArrayList<String>();
		// 循环读取每个有效字符串组成数组
		while (json.length() > 0) {
			// Each call returns at least one character, so the loop always advances; the untrimmed
			// length is cut off because tokens keep leading whitespace.
			String token = readToken(json);
			json = json.substring(token.length());
			token = token.trim();
			tokenArr.add(token);
		}

		// 获取常量名字符串的最大长度
		int maxConstantLength = 0;
		for (int i = 0; i < tokenArr.size(); i++) {
			String s = tokenArr.get(i);
			// 取常量名的最大长度定义为缩近长度
			int len = s.getBytes().length;
			if (len > maxConstantLength) {
				if (i < tokenArr.size() - 1) {
					// 后面的字符串是冒号，证明是常量名
					if (tokenArr.get(i + 1).equals(":")) {
						maxConstantLength = len;
					}
				}
			}
		}

		StringBuilder sbJson = new StringBuilder();
		int deep = 0;

		// 循环获取每个节点元素，并且按照层级排版
		for (int i = 0; i < tokenArr.size(); i++) {
			String token = tokenArr.get(i);
			if (token.equals(",")) {
				// 逗号，不换行，换行符代替
				sbJson.append(token);
				sbJson = appendIndent(sbJson, deep, indentStr);
				continue;
			}
			if (token.equals(":")) {
				// 冒号，左右各增加一个空格，类似：country : China
				sbJson.append(" ").append(token).append(" ");
				continue;
			} else if (token.equals("{")) {
				// 左大括号
				if (tokenArr.get(i + 1).equals("}")) {
					// 直接输出{}
					sbJson.append("{ }");
					i++;
				} else {
					// 换行，深度加1
					deep++;
					sbJson.append(token);
					sbJson = appendIndent(sbJson, deep, indentStr);
				}

				continue;
			} else if (token.equals("}")) {
				// 右大括号，换行，深度减1
				deep--;
				sbJson = appendIndent(sbJson, deep, indentStr);
				sbJson.append(token);
				continue;
			} else if (token.equals("[")) {
				// 左中括号
				if (tokenArr.get(i + 1).equals("]")) {
					// 直接输出[]
					sbJson.append("[ ]");
					i++;
				} else {
					// 换行，深度加1
					deep++;
					sbJson.append(token);
					sbJson = appendIndent(sbJson, deep, indentStr);
				}
				continue;
			} else if (token.equals("]")) {
				// 右中括号，换行，深度减1
				deep--;
				sbJson = appendIndent(sbJson, deep, indentStr);
				sbJson.append(token);
				continue;
			}

			sbJson.append(token);
			// 常量名称，不足最大长度部分，用空格填充
			if (i < tokenArr.size() - 1) {
				// 后面的字符串是冒号，证明是常量名
				if (tokenArr.get(i + 1).equals(":")) {
					// Padding uses the document-wide maximum rather than one per object.
					int tmpLen = maxConstantLength - token.getBytes().length;
					if (tmpLen > 0) {
						for (int j = 0; j < tmpLen; j++) {
							sbJson.append(" ");
						}
					}
				}
			}
		}
		return sbJson.toString();
	}

	/**
	 * Reads one token from the front: a lone delimiter outside quotes, text up to the next
	 * delimiter, or text through the closing quote of a quoted part. Leading whitespace is kept,
	 * and a backslash takes the next character with it, so an escaped quote does not end the
	 * string.
	 */
	private static String readToken(final String string) {
		String sb = string;
		final StringBuilder token = new StringBuilder();
		boolean begin = false;
		// 循环每个字符
		while (sb.length() > 0) {
			String ch = sb.substring(0, 1);
			// 指针向后移动一个字节
			sb = sb.substring(1);

			// 引号外遇到分隔符时结束当前片段
			if (!begin && (ch.equals(":")
					|| ch.equals("{") || ch.equals("}") || ch.equals("[") || ch.equals("]") || ch.equals(","))) {
				// A delimiter becomes its own token only if nothing but whitespace came before it;
				// otherwise it stays in the input for the next call.
				if (token.toString().trim().length() == 0) {
					token.append(ch);
				}
				break;
			}
			if (ch.equals("\\")) {
				token.append(ch);
				token.append(sb.substring(0, 1));
				sb = sb.substring(1);
				continue;
			}

			if (!ch.equals("\"")) {
				token.append(ch);
				continue;
			}
			token.append(ch);
			if (begin) {
				break;
			}
			begin = true;
		}
		return token.toString();
	}

	/**
	 * Appends a newline plus deep copies of indentStr and returns the same builder; zero or
	 * negative depth adds just the newline.
	 */
	private static StringBuilder appendIndent(final StringBuilder sbJson, final int deep, final String indentStr) {
		StringBuilder sb = sbJson;
		sb.append("\n");
		for (int i = 0; i < deep; i++) {
			sb.append(indentStr);
		}
		return sb;
	}


}
