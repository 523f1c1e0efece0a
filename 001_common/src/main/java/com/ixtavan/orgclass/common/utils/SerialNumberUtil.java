package com.ixtavan.orgclass.common.utils;

import com.ixtavan.orgclass.common.enums.OrgClassCourseEnums;

import java.util.Arrays;

/**
 * 唯一号生成工具
 * <p>
 * 1. id（不大于 2^power(max) - 1 的整数）经镜像位算法 encode 重新排列二进制位，再加上分配区间起始值
 * 2. 结果乘以 100000 后，加上一个两位随机数（乘以 1000）和后缀
 */
public class SerialNumberUtil {
	public static final int MAX = 9 * 100_000_000 + 99_999_999;
	/**
	 * Evaluates to 29, the bit width that the ids are spread over.
	 */
	private static final int power = (int) (Math.log(MAX) / Math
			.log(2));
	/**
	 * Built for 29 bits (0 to 28), one target position per bit that encode reads.
	 */
	private static final int[] bitMap = mapBit(power - 1);

	/**
	 * 唯一id生成
	 * @param id 不大于分配区间最大值
	 * @param organizationCourseEnum 机构类型码
	 * @return 唯一号
	 */
	public static long generateNumber(int id, OrgClassCourseEnums organizationCourseEnum) {
		return generateNumber(id, organizationCourseEnum.getCode());
	}

	/**
	 * Generate grade number long.
	 * @param id the id
	 * @param organizationCourseEnum the organization course enum
	 * @return the long
	 */
	public static long generateGradeNumber(int id, OrgClassCourseEnums organizationCourseEnum) {
		return generateNumber(id, organizationCourseEnum.getGradeSuffix());
	}

	/**
	 * Generate class info number long.
	 * @param id the id
	 * @param organizationCourseEnum the organization course enum
	 * @return the long
	 */
	public static long generateClassInfoNumber(int id, OrgClassCourseEnums organizationCourseEnum) {
		return generateNumber(id, organizationCourseEnum.getInfoSuffix());
	}

	/**
	 * 唯一id生成
	 * @param id 不大于分配区间最大值
	 * @param suffix 后缀
	 * @return 唯一号
	 */
	public static long generateNumber(int id, int suffix) {
		assertId(id, MAX);
		int encodedId = encode(id, MAX);

		// Shifts the encoded value into 463129088 to 999999999, so every number has nine digits,
		// e.g. id 536870911 gives 999999999.
		int number = allocateStart(MAX) + encodedId;

		// 先转为 long 再乘，不会出现 int 溢出
		return number * 100000L + getRandom() + suffix;
	}

	/**
	 * 分配区间内最大值
	 * @param max 最大值
	 * @return 分配区间内最大值
	 */
	private static int allocateMax(int max) {
		// With MAX this is 2^29 - 1 = 536870911, the largest id that encode can map without losing
		// bits.
		return (int) Math.pow(2, power(max)) - 1;
	}

	/**
	 *  取最大值以2为底的对数，向下取整
	 */
	private static int power(int max) {
		return (int) (Math.log(max) / Math.log(2.0));
	}

	/**
	 * e.g. max = 999999999, return = 463129088
	 * @param max 最大范围
	 * @return 数值
	 */
	private static int allocateStart(int max) {
		return max - (int) Math.pow(2, power(max)) + 1;
	}

	private static void assertId(int id, int max) {
		int allocateMax = allocateMax(max);
		if (id > allocateMax) {
			throw new RuntimeException("generateNumber by id:" + id + " out of range [1,"
					+ allocateMax + "] ...");
		}
	}

	/**
	 * 将 id 的低 power(max) 位按 bitMap 重新排列
	 */
	private static int encode(int id, int max) {
		int encodedId = 0;
		for (int i = 0; i < power(max); i++) {

			// >>的优先级比 &还要高
			int bit = id >> i & 1;
			// Every id bit moves to one distinct position, so distinct ids within range give
			// distinct encoded values.
			encodedId |= bit << bitMap[i];
		}
		return encodedId;
	}

	private static int[] mapBit(int power) {
		int[] bit = new int[power + 1];
		// Even i swaps with power - i and odd i stays in place, so the result is a permutation.
		// For power 28 the middle index 14 maps to itself.
		for (int i = 0; i <= power / 2; i++) {
			if (i % 2 == 0) {
				bit[i] = power - i;
				bit[power - i] = i;
			} else {
				bit[i] = i;
				bit[power - i] = power - i;
			}

		}

		return bit;
	}

	private static final int getRandom() {
		Double r = Math.random();
		// Takes the second and third decimal digits of the double, giving 0 to 99.
		int v = Integer.parseInt(r.toString().substring(3, 5));
		return v * 1000;
	}

	public static void main(String[] args) {
		System.out.println(power(MAX));

		System.out.println(Arrays.toString(bitMap));
		for (int i = 0; i < 100; i++) {
			System.out.println(generateNumber(i, OrgClassCourseEnums.OVO));
		}

	}
}
