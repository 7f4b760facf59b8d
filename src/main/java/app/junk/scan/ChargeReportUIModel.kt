package app.junk.scan

import database.PowerReportEntity

/**
 * 充电报告数据模型
 */
data class ChargeReportUiModel(
    val entity: PowerReportEntity
) {
    companion object {
        /**
         * 计算平均每 1% 电量的充电耗时
         */
        @JvmStatic
        fun computeChargeRate(entity: PowerReportEntity): Long {
            // The span ends at chargingFullTime once endPowerLevel reaches 100, otherwise at endTime. For
            // example, going from 20% to 80% over 3,600,000 ms gives 60,000 ms per percent.
            val diff = if (entity.endPowerLevel >= 100) {
                entity.chargingFullTime - entity.startTime
            } else {
                entity.endTime - entity.startTime
            }
            // When endPowerLevel equals startPowerLevel, this Long division throws ArithmeticException.
            return diff / (entity.endPowerLevel - entity.startPowerLevel)
        }
    }
}
