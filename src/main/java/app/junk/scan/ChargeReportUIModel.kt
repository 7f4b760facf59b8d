package app.junk.scan

import app.battery.ChargeEntity

/**
 * 充电报告数据模型
 */
data class ChargeReportUIModel(
    val entity: ChargeEntity
) {
    companion object {
        /**
         * 计算平均每 1% 电量的充电耗时
         */
        @JvmStatic
        fun getChargingRate(entity: ChargeEntity): Long {
            // The span ends at fullChargeTime once level reaches 100, otherwise at lastTime. For
            // example, going from 20% to 80% over 3,600,000 ms gives 60,000 ms per percent.
            val diff = if (entity.level >= 100) {
                entity.fullChargeTime - entity.startTime
            } else {
                entity.lastTime - entity.startTime
            }
            // When level equals startLevel, this Long division throws ArithmeticException.
            return diff / (entity.level - entity.startLevel)
        }
    }
}
