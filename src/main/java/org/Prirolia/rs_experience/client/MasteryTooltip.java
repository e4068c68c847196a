/*
 * Replaces the whole tooltip of any item in this mod's namespace with a boxed layout built from
 * the item's WeaponConfig entry. The layout holds the name, an optional type, the required rank,
 * damage and speed paired on one row, description lines, an optional skill and an English name.
 * While building it, the code records in two static fields which line holds the skill and which
 * icon goes with it, for TooltipIconMixin to read after the callback.
 */
package org.Prirolia.rs_experience.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.Prirolia.rs_experience.Rs_experience;
import org.Prirolia.rs_experience.WeaponConfig;
import org.Prirolia.rs_experience.mastery.MasteryRestrictions;

@Environment(EnvType.CLIENT)
public class MasteryTooltip {

    /**
     * Read by TooltipIconMixin: the skill icon of the tooltip last built and the index of its
     * skill line, "" and -1 when it has no skill.
     */
    public static String currentSkillIcon = "";
    public static int currentSkillLine = -1;

    public static void register() {
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            // These are reset before the namespace check, so a tooltip for another mod's item, or
            // for one without a skill, never keeps the previous item's icon.
            currentSkillIcon = "";
            currentSkillLine = -1;
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            if (!id.method_12836().equals(Rs_experience.MOD_ID)) return;

            String itemId = id.toString();
            JsonObject entry = WeaponConfig.getEntry(itemId);
            // A negative required rank is shown as 0.
            int requiredRank = MasteryRestrictions.getRequiredRank(stack);
            if (requiredRank < 0) requiredRank = 0;

            // Lines already in the list, including the vanilla ones, are dropped; the layout below
            // is the whole tooltip.
            lines.clear();

            // ═══════ 顶框 ═══════
            lines.add(class_2561.method_43470("§8╔══════════════════════╗"));

            // 武器名
            String name = stack.method_7964().getString();
            lines.add(class_2561.method_43470("§f§l    " + name + "    "));

            // 类型
            if (entry != null && entry.has("type")) {
                lines.add(class_2561.method_43470("§7    " + entry.get("type").getAsString()));
            }

            // ═══════ 数据区 ═══════
            lines.add(class_2561.method_43470("§8╠══════════════════════╣"));

            // 精通等级需求
            lines.add(class_2561.method_43470("§7需求: §e等级 " + requiredRank));

            // 左右排列数据
            float baseDamage = 0;
            // With no entry, only the frame, name, rank, separators and the uppercased id path are
            // shown.
            if (entry != null) {
                ArrayList<String> statLines = new ArrayList<>();

                if (entry.has("attack_damage")) {
                    float bonus = entry.get("attack_damage").getAsFloat();
                    statLines.add("§7物理伤害: §c+" + String.format("%.0f", bonus));
                }
                if (entry.has("attack_speed")) {
                    float mod = entry.get("attack_speed").getAsFloat();
                    // The config stores a modifier added to a base of 4.0, e.g. -2.4 shows as 1.6.
                    float finalSpeed = 4.0f + mod;
                    statLines.add("§7物理攻速: §a" + String.format("%.1f", finalSpeed));
                }

                // 左右两列排列
                for (int i = 0; i < statLines.size(); i += 2) {
                    String left = statLines.get(i);
                    String right = (i + 1 < statLines.size()) ? statLines.get(i + 1) : "";
                    if (!right.isEmpty()) {
                        // Pads two stats into one row aiming at 24 characters, with formatting
                        // codes counted. For example, lengths 12 and 13 give -1, which is raised
                        // to the minimum of 2 spaces. Only two stats are ever collected, so this
                        // produces at most one row.
                        int pad = 24 - left.length() - right.length();
                        if (pad < 2) pad = 2;
                        String line = left + " ".repeat(pad) + right;
                        lines.add(class_2561.method_43470(line));
                    } else {
                        lines.add(class_2561.method_43470(left));
                    }
                }
            }

            // 攻击方式描述（缩进、斜体）
            if (entry != null && entry.has("description")) {
                // The description must be a JSON array of strings; empty strings are skipped
                // rather than printed as blank lines.
                JsonArray desc = entry.get("description").getAsJsonArray();
                for (JsonElement el : desc) {
                    String line = el.getAsString();
                    if (!line.isEmpty()) {
                        lines.add(class_2561.method_43470("§7§o  " + line));
                    }
                }
            }

            // 分割线
            lines.add(class_2561.method_43470("§8╠══════════════════════╣"));

            // 技能（有技能时才显示，空串代表无）
            if (entry != null && entry.has("skill") && !entry.get("skill").getAsString().isEmpty()) {
                String skill = entry.get("skill").getAsString();
                String skillDesc = entry.has("skill_description") ? entry.get("skill_description").getAsString() : "";
                currentSkillIcon = entry.has("skill_icon") ? entry.get("skill_icon").getAsString() : "";
                // Taken before the add, so it is the skill line's index in the final list, since
                // lines are only appended after it.
                currentSkillLine = lines.size();
                lines.add(class_2561.method_43470(" §d◆ §d§l获得技能: §5" + skill));
                if (!skillDesc.isEmpty()) {
                    lines.add(class_2561.method_43470("  §8" + skillDesc));
                }
            }

            // 英文名
            String englishName = (entry != null && entry.has("english_name"))
                    ? entry.get("english_name").getAsString()
                    : id.method_12832().toUpperCase();
            lines.add(class_2561.method_43470("§7" + englishName));

            // 底框
            lines.add(class_2561.method_43470("§8╚══════════════════════╝"));
        });
    }
}
