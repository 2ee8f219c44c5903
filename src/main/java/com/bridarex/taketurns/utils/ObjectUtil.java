package com.bridarex.taketurns.utils;

/**
 * 用于判断对象是否为null, 并用于对象比较
 */
public class ObjectUtil {

	/**
	 * Private constructor so only the static helpers are used.
	 */
	private ObjectUtil() {
	}

	/**
	 * 判断对象obj是否为null
	 * @param obj 需要判断的对象
	 * @return 返回obj是否为null
	 */
	public static boolean isNull(Object obj){
		return obj == null;
	}

	/**
	 * 判断对象数组obj是否包含null元素。
	 * @param obj 需要判断的对象数组
	 * @return 返回obj包含null元素的情况 
	 * <br>true：数组为null或为空, 或包含至少一个null元素 
	 * <br>false：不包含null元素
	 */
	public static boolean isNull(Object... obj) {
		// A null or empty array counts as containing null.
		if (isNull((Object) obj) || obj.length == 0)
			return true;
		for (Object e : obj)
			if (isNull(e))
				return true;
		return false;
	}

	/**
	 * 判断对象obj是否不为null
	 * @param obj 需要判断的对象
	 * @return 返回obj与null的关系 
	 * <br>true：不为null 
	 * <br>false：为null
	 */
	public static boolean notNull(Object obj){
		return !isNull(obj);
	}

	/**
	 * 判断对象数组obj是否全部不为null
	 * @param obj 需要判断的对象数组
	 * @return 返回obj内是否全部不为null 
	 * <br>true：全部不为null 
	 * <br>false：至少存在一个元素为null
	 */
	public static boolean notNull(Object... obj) {
		// A null or empty array counts as containing null, as in isNull.
		if (isNull((Object) obj) || obj.length == 0)
			return false;
		int count = 0;
		for (Object e : obj)
			if (isNull(e))
				count++;
		return count == 0 ? true : false;
	}

	/**
	 * 判断多个对象中是否存在相同的对象
	 * @param obj 至少两个或以上的对象
	 * @return 任意两个对象相同即返回true, 否则为false
	 */
	public static boolean equals(Object... obj) {
		// A null array returns false before the length check.
		if (isNull((Object) obj))
			return false;
		// Fewer than two objects throws rather than returning false.
		if (obj.length < 2)
			throw new IllegalArgumentException("至少要两个对象以上才能比较");

		boolean equals = false;
		for (int i = 0; i < obj.length; i++) {
			for (int j = i + 1; j < obj.length; j++) {
				// obj[i] null with obj[j] non-null throws NullPointerException; two nulls match by
				// the identity check.
				if (obj[i] == obj[j] || obj[i].equals(obj[j])) {
					// Loop continues after a match; result is true if any pair is equal.
					equals = true;
				}
			}
		}
		return equals;
	}
}
