/*
 * Mod entry point: at load time it registers effects, items, the mastery command and the mastery
 * event hooks, and it defers setting up mastery state until a server has started.
 */
package org.Prirolia.rs_experience;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2960;

import org.Prirolia.rs_experience.mastery.MasteryCommand;
import org.Prirolia.rs_experience.mastery.MasteryEvents;
import org.Prirolia.rs_experience.mastery.ModEffects;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Rs_experience implements ModInitializer {
    public static final String MOD_ID = "rs_experience";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds an identifier in this mod's namespace, e.g. id("x") gives "rs_experience:x".
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // ServerStarted 触发时初始化精通状态
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Runs on each server start, so mastery state does not exist before then; readers such
            // as the HUD check for null.
            MasteryEvents.init(server);
            LOGGER.info("精通等级系统已就绪！");
        });

        ModEffects.register();
        ModItems.registerAll();

        // 注册命令
        CommandRegistrationCallback.EVENT.register(MasteryCommand::register);

        // 注册经验获取事件
        MasteryEvents.registerXpEvents();

        // 注册使用限制
        MasteryEvents.registerRestrictions();

        // 注册每tick效果系统
        MasteryEvents.registerTickEvents();

        LOGGER.info("R's Experience 加载完成！");
    }
}
