/*
 * Generates the mod's crafting recipes as data files: buildRecipes builds eleven shaped recipes,
 * first the parts (magazine, tube, small and big bullets, shell, autoloader) from vanilla items,
 * then five guns. Each builder chain follows the same order: category, result and optional count,
 * the pattern rows, one define per pattern letter, an unlock criterion, then save into the shared
 * RecipeOutput. All five gun recipes take the tube and the autoloader built earlier, plus iron
 * ingots and any item in the common stripped-logs tag, so gun crafting depends on crafting those
 * parts first. ModItems entries are read with get() inside buildRecipes, so they have to be
 * registered before data generation runs.
 */
package com.f708.anothergunmod.datagen;

import com.f708.anothergunmod.item.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.conditions.IConditionBuilder;

/**
 * Every letter used in a pattern needs a define, and every defined letter has to appear in the
 * pattern, or the vanilla pattern check fails when the recipe is saved. The builder also refuses
 * to save a recipe without an unlockedBy criterion. Fully blank outer rows and columns are trimmed
 * from a shaped pattern. For example, the small bullet's rows "   ", "GC ", "PG " shrink to a 2x2
 * shape that can be placed anywhere in the grid. The tube's blank middle row is inside the shape,
 * so that recipe stays a full 3x3.
 */
public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {
    // 标准构造函数，接收输出目标与注册表查找器
    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // Keeps the output location and the registry lookup future for the base provider; no
        // recipe is built here, since buildRecipes runs only when the data generator runs this
        // provider.
        super(output, registries);  // 调用父类构造器，初始化数据生成器基础设施
    }
    // 入口方法 - 数据生成管道会调用此方法注册所有配方
    @Override
    protected void buildRecipes(RecipeOutput recipeOutput) {
        // 将弹夹添加到合成表
        // ShapedRecipeBuilder.shaped：创建有序合成（严格形状的配方）
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT,
                ModItems.MAGAZINE.get())
            // 定义合成表布局 - 从上到下每行代表3x3网格中的一行
            // 此布局：I=铁锭，B=碗，空格=空位
            //       <- 顶部一行：空
            // IBI   <- 中间一行：铁锭 + 碗 + 铁锭
            //  I    <- 底部一行：一个铁锭
            .pattern("   ")
            .pattern("IBI")
            .pattern(" I ")
            // 定义模式字符与实际物品的映射关系
            .define('I', Items.IRON_INGOT)      // 'I' 代表铁锭
            .define('B', Items.BOWL)      // 'B' 代表碗

            // 玩家获得铁锭后解锁此配方
            // has() 是 RecipeProvider 提供的辅助函数，创建进度标准
            .unlockedBy("has_iron", has(Items.IRON_INGOT))

            // 将最终配方添加到配方输出
            // 添加后，配方将被写入 JSON 数据文件
            .save(recipeOutput);

        // 将枪管添加到合成表
        // shaped：有序配方，严格定义模式
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS,
                ModItems.TUBE.get())

            // 枪管形状只有上下两排，需要六个铁锭
            // III  <- 顶部三个铁锭
            //      <- 中间：空（无材料）
            // III  <- 底部三个铁锭
            .pattern("III")
            .pattern("   ")
            .pattern("III")

            // 把模式里的I等效为铁锭
            .define('I', Items.IRON_INGOT)

            // 以铁锭为前提，制作成条件
            .unlockedBy("has_iron", has(Items.IRON_INGOT))

            // 将此合成表导出为JSON配方文件供Minecraft运行时使用
            .save(recipeOutput);

        // 将小型子弹添加到合成表
        // shaped：有序配方（严格一对一映射）
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT,
                ModItems.SMALLBULLET.get(), 4)

            // 金锭、铜锭与火药的组合
            // GC     <- 金 | 铜
            // PG     <- 火药 | 金
            .pattern("   ")
            .pattern("GC ")  // G=金，C=铜
            .pattern("PG ")  // P=火药，G=金

            // 定义模式字符对应的材料
            .define('G', Items.GOLD_INGOT)      // 'G' 代表金锭
            .define('P', Items.GUNPOWDER)       // 'P' 代表火药
            .define('C', Items.COPPER_INGOT)

            // 解锁条件
            .unlockedBy("has_gunpowder", has(Items.GUNPOWDER))

            // 导出合成表
            .save(recipeOutput);

        //制造大型弹药
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT,
                        ModItems.BIGBULLET.get(), 4)
                .pattern(" GC")
                .pattern("GPG")
                .pattern("PG ")
                .define('G', Items.GOLD_INGOT)
                .define('P',Items.GUNPOWDER)      // 'P' 代表火药
                .define('C', Items.COPPER_INGOT)
                .unlockedBy("has_gunpowder", has(Items.GUNPOWDER))
                .save(recipeOutput);

        // 制造弹壳
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT,
                        ModItems.SHELL.get(), 2)

                .pattern(" PI")
                .pattern("GIP")
                .pattern("RG ")

                .define('G', Items.GOLD_INGOT)        // 金锭
                .define('P',Items.PAPER)      // 纸张
                .define('I',Items.IRON_NUGGET)        // 铁粒
                .define('R',Items.GUNPOWDER)          // 火药

                .unlockedBy("has_gunpowder", has(Items.GUNPOWDER))

                .save(recipeOutput);

        // The autoloader fills all nine slots: two repeaters, three gold ingots in the middle row,
        // two pistons and two iron ingots. No count is given, so it yields one. The recipe unlocks
        // when the player has a repeater. Each gun recipe below takes one autoloader and unlocks
        // once the player has one, so gun recipes unlock in a chain that starts with the repeater.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC,
                ModItems.AUTOLOADER.get())
            .pattern("RPR")
            .pattern("GGG")
            .pattern("IPI")
            .define('G', Items.GOLD_INGOT)      // 'G' 代表金锭
            .define('P',Items.PISTON)      // 活塞
            .define('I',Items.IRON_INGOT)      // 'I' 代表铁锭
            .define('R',Items.REPEATER)      // 'R' 代表红石中继器
            .unlockedBy("has_repeater", has(Items.REPEATER))
            .save(recipeOutput);

        //注意：枪种类的制作还需要木头，使用去皮原木标签
        //制造左轮手枪
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT,
                ModItems.REVOLVER.get())
            .pattern("T  ")
            .pattern("III")
            .pattern(" AL")
            .define('T', ModItems.TUBE.get()) // 'T' 代表枪管物品
            .define('A', ModItems.AUTOLOADER.get()) // 'A' 代表连发组件
            .define('I', Items.IRON_INGOT) // 'I' 铁锭 → 金属构件
            .define('L', Tags.Items.STRIPPED_LOGS) // 'L' 去皮原木

            //以连发器为合成前提
            .unlockedBy("has_autoloader", has(ModItems.AUTOLOADER.get()))
            .save(recipeOutput);

        //通常步枪
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT,
                        ModItems.RIFLE.get())
                .pattern("TI ")
                .pattern("LAB")
                .pattern(" RL")
                .define('T', ModItems.TUBE.get()) // 枪管
                .define('A', ModItems.AUTOLOADER.get()) // 连发器
                .define('R', Items.LEVER)
                .define('I', Items.IRON_INGOT) // 结构件
                .define('L', Tags.Items.STRIPPED_LOGS) // 木架
                .define('B', Items.IRON_BLOCK) // 铁块

                .unlockedBy("has_autoloader", has(ModItems.AUTOLOADER.get()))
                .save(recipeOutput);

        //制造霰弹枪
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT,
                        ModItems.SHOTGUN.get())
                .pattern("TI ")
                .pattern("TBA")
                .pattern(" LL")
                .define('T', ModItems.TUBE.get())
                .define('A', ModItems.AUTOLOADER.get())
                .define('I', Items.IRON_INGOT)
                .define('L', Tags.Items.STRIPPED_LOGS)
                .define('B', Items.IRON_BLOCK)
                .unlockedBy("has_autoloader", has(ModItems.AUTOLOADER.get()))
                .save(recipeOutput);

        //制造冲锋枪
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT,
                        ModItems.AUTOGUN.get())
                .pattern("TL ")
                .pattern("IBA")
                .pattern(" IL")
                .define('T', ModItems.TUBE.get())
                .define('A', ModItems.AUTOLOADER.get())
                .define('I', Items.IRON_INGOT)
                .define('L', Tags.Items.STRIPPED_LOGS)
                .define('B', Items.IRON_BLOCK)
                .unlockedBy("has_autoloader", has(ModItems.AUTOLOADER.get()))
                .save(recipeOutput);

        //制造机枪
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT,
                        ModItems.MACHINEGUN.get())
                .pattern("TI ")
                .pattern("IBA")
                .pattern(" LL")
                .define('T', ModItems.TUBE.get())
                .define('A', ModItems.AUTOLOADER.get())
                .define('I', Items.IRON_INGOT)
                .define('L', Tags.Items.STRIPPED_LOGS)
                .define('B', Items.IRON_BLOCK)
                .unlockedBy("has_autoloader", has(ModItems.AUTOLOADER.get()))
                .save(recipeOutput);
    }

}
