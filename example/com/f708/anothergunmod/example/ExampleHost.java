/*
 * Plays the game's start-up for the mod so it can be run and inspected outside a game. load scans
 * the compiled classes, constructs the @Mod class on MOD_BUS and registers client subscribers. It
 * then posts the registration events before the client set-up events that read registered objects,
 * and hooks mixin handlers into their targets. boot runs load once, builds a fresh pair of levels
 * and players, and puts the client ones into Minecraft; tick then advances both sides.
 */
package com.f708.anothergunmod.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.util.Annotations;

/**
 * Does the game's part of loading the mod on the stand-in host (stubs/): finds the @Mod class and constructs it
 * with a mod bus, registers each @EventBusSubscriber class on its bus, posts the registration and client set-up
 * events, weaves the client mixins, and makes one integrated world: a server level with a server player, and a
 * client level with that player's client copy. main prints what got registered; "data DIR" runs the data run.
 */
public class ExampleHost {
    /**
     * Every mod-lifecycle event is posted here, so the mod constructor and the MOD-bus subscribers
     * must be attached before load posts the registration events.
     */
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final ModContainer CONTAINER = new ModContainer();
    /**
     * The same event objects that load posts stay reachable here afterwards, still holding what
     * the mod registered on them.
     */
    public static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();
    public static final RegisterParticleProvidersEvent PARTICLE_PROVIDERS = new RegisterParticleProvidersEvent();
    public static String modId;
    public static ServerLevel serverLevel;
    public static ServerPlayer serverPlayer;
    public static ClientLevel clientLevel;
    public static LocalPlayer player;

    /**
     * Only exactly two arguments with "data" first select the data run; for example, "data out"
     * writes into out. Any other arguments, including "data" alone, fall through to boot and the
     * registry listing.
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("data")) {
            load();
            DataGenerator generator = new DataGenerator(Paths.get(args[1]));
            // The lookup future is already complete with an empty provider, so listeners such as
            // the mod's gatherData can use it at once. Posting before run is what lets them add
            // their providers to this generator.
            MOD_BUS.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(new HolderLookup.Provider() {})));
            generator.run();
            System.out.println("data run written to " + args[1]);
            return;
        }
        boot();
        print("items", BuiltInRegistries.ITEM);
        print("entity types", BuiltInRegistries.ENTITY_TYPE);
        print("particle types", BuiltInRegistries.PARTICLE_TYPE);
        print("sounds", BuiltInRegistries.SOUND_EVENT);
        System.out.println("key mappings: " + Arrays.stream(Minecraft.getInstance().options.keyMappings)
                .map(key -> Component.translatable(key.getName()).getString() + " (" + (char) key.getKey().getValue() + ")").toList());
    }

    /**
     * Loads the mod, once, as the game does at start; each call makes a new world.
     */
    public static void boot() throws Exception {
        load();
        serverLevel = new ServerLevel();
        serverPlayer = new ServerPlayer(serverLevel);
        serverLevel.addFreshEntity(serverPlayer);
        clientLevel = new ClientLevel();
        player = new LocalPlayer(clientLevel, serverPlayer);
        clientLevel.addFreshEntity(player);
        Minecraft minecraft = Minecraft.getInstance();
        // WeaponAnimationManager reads game time from Minecraft.getInstance().level, so the client
        // level must be set here before any animation starts.
        minecraft.level = clientLevel;
        minecraft.player = player;
        minecraft.getSoundManager().played.clear();
    }

    /**
     * One server tick (its level with the players in it), then one client tick.
     */
    public static void tick() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre());
        serverLevel.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        // Game time advances between the client Pre and Post events, so Post listeners see the new
        // time. An animation started with a 20-tick duration reaches progress 0.5 after 10 calls.
        clientLevel.setGameTime(clientLevel.getGameTime() + 1);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    private static void load() throws Exception {
        if (modId != null) {
            return;
        }
        // Two getParent steps go from the mods.toml file to META-INF and then to the directory
        // holding the compiled classes, which is the root scanned below.
        Path modRoot = Paths.get(ExampleHost.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        for (Class<?> type : modClasses(modRoot)) {
            if (type.isAnnotationPresent(Mod.class)) {
                modId = type.getAnnotation(Mod.class).value();
                // getConstructor needs a public constructor taking exactly (IEventBus,
                // ModContainer). Running it also starts the class's static initialisation, which
                // the scan left for later.
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(MOD_BUS, CONTAINER);
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // Only subscribers whose value includes Dist.CLIENT are registered, each on MOD_BUS or
            // the game bus as bus() says. Nested classes such as AnotherGunMod$ClientModEvents are
            // found because their own class files are scanned too.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(type);
            }
        }
        // Each RegisterEvent fills only the registry it names, in this list's order, so sound and
        // data component holders already hold values when item suppliers run.
        for (Registry<?> registry : List.of(BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.DATA_COMPONENT_TYPE,
                BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.PARTICLE_TYPE)) {
            MOD_BUS.post(new RegisterEvent(registry));
        }
        // These events come after every registry is filled, since their listeners call get() on
        // holders, for example ModEntities.BULLET.get() for the renderers.
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        MOD_BUS.post(new FMLClientSetupEvent());
        MOD_BUS.post(new RegisterKeyMappingsEvent(Minecraft.getInstance().options));
        MOD_BUS.post(RENDERERS);
        MOD_BUS.post(PARTICLE_PROVIDERS);
        MOD_BUS.post(new ModelEvent.RegisterAdditional());
        // The first line beginning exactly with config= names the mixin config between its first
        // pair of quotes; for example, config="x.mixins.json" gives x.mixins.json. With no such
        // line orElseThrow throws, and an unquoted value sends index 1 out of bounds.
        String mixinConfig = Files.readAllLines(modRoot.resolve("META-INF/neoforge.mods.toml")).stream()
                .filter(line -> line.startsWith("config=")).findFirst().orElseThrow().split("\"")[1];
        weaveMixins(modRoot.resolve(mixinConfig));
    }

    /**
     * The mod jar's classes; the build leaves the stand-in host's packages out of it.
     */
    private static List<Class<?>> modClasses(Path root) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                // A relative path such as com/f708/anothergunmod/AnotherGunMod.class becomes
                // com.f708.anothergunmod.AnotherGunMod; nested classes keep their $ binary name.
                String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                if (!name.startsWith("net.") && !name.startsWith("com.mojang.")) {
                    // Passing false loads the class without running its static initialisers.
                    classes.add(Class.forName(name, false, ExampleHost.class.getClassLoader()));
                }
            }
        }
        return classes;
    }

    /**
     * The game weaves each client mixin into its target class. Here each stand-in target calls the handlers added to
     * its MIXINS where the injection point lies. @Mixin stays in the class file, so ASM reads the target.
     */
    @SuppressWarnings("unchecked")
    private static void weaveMixins(Path configFile) throws Exception {
        JsonObject config = JsonParser.parseReader(new InputStreamReader(Files.newInputStream(configFile))).getAsJsonObject();
        for (JsonElement name : config.getAsJsonArray("client")) {
            Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
            ClassNode node = new ClassNode();
            try (InputStream bytes = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
                new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
            }
            // @Mixin is read from the class's invisible annotations, which reflection cannot see,
            // and only the first listed target is used.
            Type target = Annotations.<List<Type>>getValue(Annotations.getInvisible(node, Mixin.class)).get(0);
            List<Function<Object[], Object>> hooks = (List<Function<Object[], Object>>) Class.forName(target.getClassName()).getField("MIXINS").get(null);
            Object instance = mixin.getDeclaredConstructor().newInstance();
            for (Method handler : mixin.getDeclaredMethods()) {
                // Any annotated method counts as a handler. getDeclaredMethods returns methods in
                // no fixed order, so hooks from one mixin may be added in any order.
                if (handler.getAnnotations().length > 0) {
                    handler.setAccessible(true);
                    hooks.add(args -> {
                        try {
                            // The Object[] is spread over the handler's parameters, so its length
                            // and types must match them.
                            return handler.invoke(instance, args);
                        } catch (ReflectiveOperationException e) {
                            // A throw inside the handler arrives wrapped in
                            // InvocationTargetException; its cause, the handler's own exception,
                            // is what is rethrown.
                            throw new IllegalStateException(e.getCause());
                        }
                    });
                }
            }
        }
    }

    /**
     * Only the path of each key in the mod's namespace is printed; for example,
     * anothergunmod:rifle prints as rifle.
     */
    private static void print(String label, Registry<?> registry) {
        System.out.println(label + ": " + registry.keySet().stream()
                .filter(id -> id.getNamespace().equals(modId)).map(ResourceLocation::getPath).toList());
    }
}
