/*
 * Holds a fixed table of named numeric settings for tool traits, tool rules, armor rules and armor
 * traits. Each setting has a default, a lower and upper bound, a whole-number flag and a Chinese
 * description. The table is one static array of Entry records, so callers read everything through
 * TraitDefaults.ENTRIES with no setup call and no instance. Keys are dotted paths: the first
 * segment groups them as tools, tool_rules, armor_rules or armor, and the second names the trait
 * or rule set. Nothing here reads, checks or clamps a value; the class only supplies the data.
 */
package com.telvazo.taiga;

/**
 * The class is final and its only constructor is private, so it works purely as a holder for the
 * static table and can be neither subclassed nor instantiated from outside.
 */
public final class TraitDefaults {
	/**
	 * One setting. key is the dotted name, value the default, and minimum and maximum its bounds.
	 * integer is set on the entries whose numbers are counts such as ticks, seconds, levels, slots
	 * or durability points, and comment is a short Chinese description. Because value, minimum and
	 * maximum are doubles, integer entries still hold doubles, so 60 for tools.blind.durationTicks
	 * is stored as 60.0 and the flag is the only record that the number must stay whole. As a
	 * record it gets equals, hashCode and toString over all six components.
	 */
	public record Entry(String key, double value, double minimum, double maximum, boolean integer, String comment) {
	}

	/**
	 * Entries run through the tools traits roughly by name, then the taiga_ tool traits, then
	 * tool_rules, armor_rules and armor, and anything iterating the array sees them in exactly
	 * this order. In every entry shown, the default lies between its minimum and maximum, and
	 * entries flagged integer use whole numbers for all three values, so a new entry should keep
	 * both properties. Some lower bounds are above zero: 0.01 for the durability and attack speed
	 * multipliers and for tools.souleater.healthDivisor, 1 for tools.cascade.maximumChain, the
	 * naturebound and night vision check intervals and both armor_rules level limits, 2 for
	 * tools.ported.distance and 20 for armor.natural.intervalTicks. Many tick durations share the
	 * upper bound 72000. tools.dark.maximumLightExclusive allows up to 16, one more than the 15
	 * allowed for tools.bright.minimumLight, which fits a limit that excludes its own value.
	 */
	public static final Entry[] ENTRIES = {
		new Entry("tools.analysing.armorDamageRatio", 0.1, 0, 10, false, "护甲值转换为额外伤害的比例"),
		new Entry("tools.analysing.damageCapPerLevel", 5, 0, 1000, false, "每级额外伤害上限"),
		new Entry("tools.analysing.miningXpChancePerLevel", 0.1, 0, 1, false, "每级采矿经验触发概率"),
		new Entry("tools.analysing.miningXp", 1, 0, 1000, true, "触发时额外经验"),
		new Entry("tools.arcane.slotsPerLevel", 1, 0, 10, true, "每级增加的升级槽"),
		new Entry("tools.berserk.damagePerMissingHealth", 0.4, 0, 10, false, "每级在生命完全损失时的伤害倍率增量"),
		new Entry("tools.blind.chancePerLevel", 0.15, 0, 1, false, "每级致盲概率"),
		new Entry("tools.blind.durationTicks", 60, 0, 72000, true, "致盲时间（刻）"),
		new Entry("tools.blind.amplifier", 0, 0, 10, true, "效果等级，0为I"),
		new Entry("tools.bright.minimumLight", 12, 0, 15, true, "光明触发最低亮度"),
		new Entry("tools.bright.miningBonusPerLevel", 0.2, 0, 10, false, "每级挖掘速度增量"),
		new Entry("tools.bright.nightVisionTicks", 240, 0, 72000, true, "夜视时间（刻）"),
		new Entry("tools.cascade.maximumChain", 10, 1, 1000, true, "采掘连锁层数上限"),
		new Entry("tools.cascade.bonusPerChainLevel", 0.03, 0, 10, false, "每层连锁每级的速度增量"),
		new Entry("tools.cascade.resetTicks", 60, 0, 72000, true, "连锁重置间隔（刻）"),
		new Entry("tools.catcher.baseTicks", 40, 0, 72000, true, "缓慢基础时间（刻）"),
		new Entry("tools.catcher.ticksPerLevel", 20, 0, 72000, true, "每级追加时间（刻）"),
		new Entry("tools.catcher.amplifier", 1, 0, 10, true, "缓慢效果等级，0为I"),
		new Entry("tools.congenial.minimumHealthRatio", 0.9, 0, 1, false, "和谐触发最低生命比例"),
		new Entry("tools.congenial.damageBonusPerLevel", 0.15, 0, 10, false, "每级伤害倍率增量"),
		new Entry("tools.crushing.targetHealthRatio", 0.8, 0, 1, false, "碾压伤害触发最低目标生命比例"),
		new Entry("tools.crushing.damageBonusPerLevel", 0.2, 0, 10, false, "每级伤害倍率增量"),
		new Entry("tools.crushing.oreChancePerLevel", 0.1, 0, 1, false, "每级原矿增产概率"),
		new Entry("tools.crushing.oreChanceCap", 0.5, 0, 1, false, "原矿增产概率上限"),
		new Entry("tools.crushing.extraDropsPerLevel", 1, 0, 64, true, "每级追加原矿数"),
		new Entry("tools.cursed.chance", 0.05, 0, 1, false, "诅咒触发概率"),
		new Entry("tools.cursed.durationTicks", 60, 0, 72000, true, "虚弱时间（刻）"),
		new Entry("tools.cursed.amplifier", 0, 0, 10, true, "虚弱等级，0为I"),
		new Entry("tools.curvature.damageBonusPerLevel", 0.3, 0, 10, false, "每级对末影人的伤害倍率增量"),
		new Entry("tools.dark.maximumLightExclusive", 8, 0, 16, true, "黑暗触发亮度上限，不含本值"),
		new Entry("tools.dark.miningBonusPerLevel", 0.2, 0, 10, false, "每级挖掘速度增量"),
		new Entry("tools.dark.nightVisionTicks", 240, 0, 72000, true, "夜视时间（刻）"),
		new Entry("tools.decay.chancePerLevel", 0.15, 0, 1, false, "每级凋零触发概率"),
		new Entry("tools.decay.durationTicks", 60, 0, 72000, true, "凋零时间（刻）"),
		new Entry("tools.decay.amplifier", 0, 0, 10, true, "凋零等级，0为I"),
		new Entry("tools.diffuse.experienceMultiplier", 1.5, 0, 100, false, "生物经验倍率"),
		new Entry("tools.diffuse.dropLossChance", 0.35, 0, 1, false, "每组掉落物消失概率"),
		new Entry("tools.dissolving.maximumMultiplier", 4, 0, 100, true, "经验随机整数倍率上限（下限为0）"),
		new Entry("tools.dissolving.experienceCap", 10000, 0, 1000000, true, "单次经验上限"),
		new Entry("tools.fracture.damageBonusPerLevel", 0.2, 0, 10, false, "完全磨损时每级伤害倍率增量"),
		new Entry("tools.fracture.miningBonusPerLevel", 0.25, 0, 10, false, "完全磨损时每级挖掘速度增量"),
		new Entry("tools.fragile.durabilityMultiplierPerLevel", 0.85, 0.01, 10, false, "每级耐久乘数"),
		new Entry("tools.fragile.damagePerLevel", 1, 0, 1000, false, "每级额外伤害"),
		new Entry("tools.fragile.extraWearChancePerLevel", 0.15, 0, 1, false, "每级额外磨损概率"),
		new Entry("tools.fragile.extraWearChanceCap", 0.5, 0, 1, false, "额外磨损概率上限"),
		new Entry("tools.fragile.extraWear", 1, 0, 1000, true, "额外磨损耐久"),
		new Entry("tools.garishly.damageBonusPerLevel", 0.2, 0, 10, false, "每级对免疫火焰目标的伤害倍率增量"),
		new Entry("tools.glimmer.glowBaseTicks", 80, 0, 72000, true, "发光基础时间（刻）"),
		new Entry("tools.glimmer.glowTicksPerLevel", 20, 0, 72000, true, "每级发光追加时间（刻）"),
		new Entry("tools.glimmer.miningNightVisionTicks", 240, 0, 72000, true, "采矿夜视时间（刻）"),
		new Entry("tools.heroic.damageBonusPerLevel", 0.15, 0, 10, false, "每级对敌对生物的伤害倍率增量"),
		new Entry("tools.hollow.durabilityMultiplierPerLevel", 0.8, 0.01, 10, false, "每级耐久乘数"),
		new Entry("tools.hollow.attackSpeedBonusPerLevel", 0.15, 0, 10, false, "每级攻速增量"),
		new Entry("tools.melting.fireBaseSeconds", 2, 0, 3600, true, "点燃基础时间（秒）"),
		new Entry("tools.melting.fireSecondsPerLevel", 1, 0, 3600, true, "每级追加点燃时间（秒）"),
		new Entry("tools.melting.smeltingChancePerLevel", 0.2, 0, 1, false, "每级熔炼掉落概率"),
		new Entry("tools.mutate.chancePerLevel", 0.2, 0, 1, false, "每级突变概率"),
		new Entry("tools.mutate.poisonChance", 0.5, 0, 1, false, "触发时选中中毒而非虚弱的概率"),
		new Entry("tools.mutate.durationTicks", 80, 0, 72000, true, "效果时间（刻）"),
		new Entry("tools.mutate.amplifier", 0, 0, 10, true, "效果等级，0为I"),
		new Entry("tools.naturebound.repairPerLevel", 1, 0, 1000, true, "每级每次修复耐久"),
		new Entry("tools.naturebound.intervalTicks", 40, 1, 72000, true, "修复检查间隔（刻）"),
		new Entry("tools.ported.distance", 10, 2, 64, true, "传送最大距离（格）"),
		new Entry("tools.ported.durabilityCost", 20, 0, 10000, true, "传送耐久消耗"),
		new Entry("tools.ported.cooldownTicks", 200, 0, 72000, true, "传送冷却（刻）"),
		new Entry("tools.pulverizing.conversionChance", 1, 0, 1, false, "每组掉落转为下一种矿物的概率"),
		new Entry("tools.resonance.knockbackPerLevel", 0.15, 0, 10, false, "每级击退增量"),
		new Entry("tools.resonance.resistanceTicks", 40, 0, 72000, true, "抗性提升时间（刻）"),
		new Entry("tools.resonance.amplifier", 0, 0, 10, true, "抗性等级，0为I"),
		new Entry("tools.reviving.healPerLevel", 2, 0, 1000, false, "每级击杀恢复生命"),
		new Entry("tools.reviving.repairRatioPerLevel", 0.01, 0, 1, false, "每级击杀修复最大耐久比例"),
		new Entry("tools.reviving.minimumRepair", 1, 0, 1000, true, "每级最低修复耐久"),
		new Entry("tools.slaughtering.lootingPerLevel", 1, 0, 10, true, "每级额外抢夺等级"),
		new Entry("tools.softy.damageMultiplierPerLevel", 0.9, 0, 10, false, "每级伤害乘数"),
		new Entry("tools.softy.miningBonusPerLevel", 0.1, 0, 10, false, "每级挖掘速度增量"),
		new Entry("tools.souleater.damageCapPerLevel", 20, 0, 1000, false, "每级永久伤害上限"),
		new Entry("tools.souleater.gainPerKillCap", 0.25, 0, 1000, false, "每次击杀伤害成长上限"),
		new Entry("tools.souleater.healthDivisor", 400, 0.01, 1000000, false, "敌人最大生命除以此值作为成长量"),
		new Entry("tools.superheavy.damagePerLevel", 1.5, 0, 1000, false, "每级额外伤害"),
		new Entry("tools.superheavy.attackSpeedMultiplierPerLevel", 0.85, 0.01, 10, false, "每级攻速乘数"),
		new Entry("tools.superheavy.miningPenaltyPerLevel", 0.1, 0, 1, false, "每级采掘速度惩罚"),
		new Entry("tools.superheavy.miningPenaltyCap", 0.4, 0, 1, false, "采掘速度惩罚上限"),
		new Entry("tools.tantrum.minimumDamageMultiplier", 0.85, 0, 100, false, "伤害随机倍率下限"),
		new Entry("tools.tantrum.maximumDamageMultiplier", 1.35, 0, 100, false, "伤害随机倍率上限，低于下限时按下限处理"),
		new Entry("tools.tantrum.strengthChance", 0.15, 0, 1, false, "力量触发概率"),
		new Entry("tools.tantrum.strengthTicks", 40, 0, 72000, true, "力量时间（刻）"),
		new Entry("tools.tantrum.amplifier", 0, 0, 10, true, "力量等级，0为I"),
		new Entry("tools.unstable.minimumDamageMultiplier", 0.75, 0, 100, false, "伤害随机倍率下限"),
		new Entry("tools.unstable.maximumDamageMultiplier", 1.25, 0, 100, false, "伤害随机倍率上限，低于下限时按下限处理"),
		new Entry("tools.whirl.knockbackPerLevel", 0.25, 0, 10, false, "每级击退增量"),
		new Entry("tools.whirl.speedTicks", 40, 0, 72000, true, "速度效果时间（刻）"),
		new Entry("tools.whirl.amplifier", 0, 0, 10, true, "速度等级，0为I"),
		new Entry("tools.taiga_alien.durabilityBonusPerLevel", 0.1, 0, 10, false, "每级耐久倍率增量"),
		new Entry("tools.taiga_alien.miningSpeedPerLevel", 0.5, 0, 100, false, "每级额外采掘速度"),
		new Entry("tools.taiga_crumbling.miningBonusPerLevel", 0.15, 0, 10, false, "每级采掘速度增量"),
		new Entry("tool_rules.nightVisionCheckTicks", 40, 1, 72000, true, "光明和黑暗夜视检查间隔（刻）"),
		new Entry("armor_rules.maximumTotalLevel", 4, 1, 64, true, "全身穿戴效果的同词条等级上限"),
		new Entry("armor_rules.maximumPieceLevel", 2, 1, 64, true, "单件坚固、符文槽和光合的等级上限"),
		new Entry("armor_rules.maximumDamageReduction", 0.3, 0, 1, false, "TAIGA盔甲额外减伤合计上限"),
		new Entry("armor.bulwark.reductionPerLevel", 0.03, 0, 1, false, "每总等级近战减伤"),
		new Entry("armor.heat_guard.reductionPerLevel", 0.04, 0, 1, false, "每总等级火焰和熔岩减伤"),
		new Entry("armor.deflection.reductionPerLevel", 0.04, 0, 1, false, "每总等级弹射物减伤"),
		new Entry("armor.anchor.knockbackPerLevel", 0.04, 0, 1, false, "每总等级击退抗性增量"),
		new Entry("armor.anchor.speedPenaltyPerLevel", 0.01, 0, 1, false, "每总等级移动速度惩罚"),
		new Entry("armor.lightweight.speedBonusPerLevel", 0.02, 0, 10, false, "每总等级移动速度增量"),
		new Entry("armor.cushion.reductionPerLevel", 0.06, 0, 1, false, "每总等级摔落减伤"),
		new Entry("armor.last_stand.healthThreshold", 0.4, 0, 1, false, "生命比例低于此值触发"),
		new Entry("armor.last_stand.reductionPerLevel", 0.03, 0, 1, false, "每总等级减伤"),
		new Entry("armor.reactive.damagePerLevel", 0.5, 0, 1000, false, "每总等级反伤"),
		new Entry("armor.reactive.cooldownTicks", 20, 0, 72000, true, "反伤共享冷却（刻）"),
		new Entry("armor.venom.chancePerLevel", 0.15, 0, 1, false, "每总等级中毒触发概率"),
		new Entry("armor.venom.cooldownTicks", 80, 0, 72000, true, "毒棘共享冷却（刻）"),
		new Entry("armor.venom.durationTicks", 60, 0, 72000, true, "中毒时间（刻）"),
		new Entry("armor.venom.amplifier", 0, 0, 10, true, "中毒等级，0为I"),
		new Entry("armor.radiant.nightVisionTicks", 220, 0, 72000, true, "夜视时间（刻），每秒刷新"),
		new Entry("armor.natural.repairPerLevel", 1, 0, 1000, true, "每级每次修复本件耐久"),
		new Entry("armor.natural.intervalTicks", 100, 20, 72000, true, "修复间隔（刻），每秒检查，向上取整到检查时机"),
		new Entry("armor.renewal.healPerLevel", 0.5, 0, 1000, false, "每总等级击杀恢复生命"),
		new Entry("armor.renewal.cooldownTicks", 100, 0, 72000, true, "生息共享冷却（刻）"),
		new Entry("armor.aquatic.airPerLevelPerSecond", 4, 0, 300, true, "每总等级每秒补回氧气"),
		new Entry("armor.vitality.healthPerLevel", 1, 0, 1000, false, "每总等级生命上限增量"),
		new Entry("armor.reinforced.durabilityBonusPerLevel", 0.1, 0, 10, false, "单件每级耐久增量"),
		new Entry("armor.volatile.maximumReductionPerLevel", 0.03, 0, 1, false, "每总等级随机减伤上限"),
		new Entry("armor.arcane.slotsPerLevel", 1, 0, 10, true, "单件每级增加升级槽"),
		new Entry("armor.composed.healthThreshold", 0.9, 0, 1, false, "生命比例达到此值触发"),
		new Entry("armor.composed.reductionPerLevel", 0.03, 0, 1, false, "每总等级减伤"),
	};

	/**
	 * Nothing calls this constructor. Declaring it private stops the compiler from adding a public
	 * default constructor, so no TraitDefaults instance can be created from outside the class.
	 */
	private TraitDefaults() {
	}
}
