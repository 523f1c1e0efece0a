package com.ixtavan.orgclass.core.model.biz;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 班级价格区间: the lowest and highest course price of one class.
 */
@Data
public class OrgCoursePriceDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long orgClassId;
    /**
     * Bounds of one class's course prices. They are equal when all its courses share a price.
     */
    private BigDecimal minPrice;
    private BigDecimal maxPrice;
}
