/*
 * Stands in for a mod loader by acting as the Mixin service. weave boots Mixin, registers the
 * configs listed under "mixins" in fabric.mod.json, transforms LivingEntity's classpath bytes and
 * defines the result beside Entity; start then runs each "main" entrypoint, constructs
 * NeoforgeEntrypoint and prints, per argument id, whether a Player and a plain LivingEntity kept
 * that effect. weave must finish before anything loads LivingEntity or Player, and once that class
 * is defined in the loader, defineClass throws LinkageError. The same service reads class bytes
 * from the classpath and keeps global properties in a map.
 */
package foundation.blitz.allsee;

import com.google.gson.Gson;
import foundation.blitz.allsee.platform.NeoforgeEntrypoint;
import java.io.*;
import java.lang.invoke.MethodHandles;
import java.util.*;
import net.fabricmc.api.ModInitializer;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import org.junit.platform.launcher.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

/** The start: does the mod loader's part as the Mixin service, also for the tests. */
public class ExampleLoader extends MixinServiceAbstract
		implements IClassBytecodeProvider, IGlobalPropertyService, LauncherSessionListener {

	/**
	 * Backs the global property service; Key is a record, so two resolveKey calls with the same
	 * name reach the same entry.
	 */
	private final Map<IPropertyKey, Object> properties = new HashMap<>();

	private record Key(String name) implements IPropertyKey {}

	public static void main(String[] args) throws Exception {
		weave();
		start(args);
	}

	static void weave() throws Exception {
		// Mixin must be bootstrapped before configurations are added.
		MixinBootstrap.init();
		for (Object config : (List<?>) mod().get("mixins")) {
			Mixins.addConfiguration((String) config);
		}
		// A string, as LivingEntity must not load before it is woven.
		String name = "net.minecraft.world.entity.LivingEntity";
		// The cast assumes Mixin picked this class as its service; the transformer applies the
		// registered mixins to the raw, unloaded bytes.
		byte[] woven = ((ExampleLoader) MixinService.getService()).getInternal(IMixinTransformerFactory.class)
			.createTransformer().transformClassBytes(name, name, read(name));
		// Lookup.defineClass only defines classes in the lookup class's package, and LivingEntity
		// shares Entity's package.
		MethodHandles.privateLookupIn(Entity.class, MethodHandles.lookup()).defineClass(woven);
	}

	static void start(String[] args) throws Exception {
		// Gson turns JSON objects into Maps and arrays into Lists; each listed class needs a
		// public no-argument constructor.
		for (Object main : (List<?>) ((Map<?, ?>) mod().get("entrypoints")).get("main")) {
			((ModInitializer) Class.forName((String) main).getConstructor().newInstance()).onInitialize();
		}
		// Only construction runs; the instance is discarded.
		new NeoforgeEntrypoint();
		// With no arguments, as the test passes, only initialization happens; for the blindness id
		// the test expects player=false mob=true.
		for (String id : args) {
			MobEffect effect = new MobEffect(id);
			// Both entities get this one holder, so hasEffect compares the identical object.
			MobEffectInstance instance = new MobEffectInstance(() -> effect);
			Player player = new Player();
			LivingEntity mob = new LivingEntity();
			player.addEffect(instance, null);
			mob.addEffect(instance, null);
			System.out.println(id + " player=" + player.hasEffect(instance.getEffect())
				+ " mob=" + mob.hasEffect(instance.getEffect()));
		}
	}

	private static Map<?, ?> mod() throws IOException {
		// A missing resource makes getResourceAsStream return null, and the reader constructor
		// then throws NullPointerException.
		try (Reader reader = new InputStreamReader(resource("fabric.mod.json"))) {
			return new Gson().fromJson(reader, Map.class);
		}
	}

	private static InputStream resource(String name) {
		return ExampleLoader.class.getClassLoader().getResourceAsStream(name);
	}

	private static byte[] read(String className) throws IOException {
		// For example, net.minecraft.world.entity.LivingEntity becomes
		// net/minecraft/world/entity/LivingEntity.class, read without loading the class.
		try (InputStream in = resource(className.replace('.', '/') + ".class")) {
			return in.readAllBytes();
		}
	}

	public void launcherSessionOpened(LauncherSession session) {
		// JUnit opens the session before running tests, so weaving precedes any test touching
		// LivingEntity; checked exceptions are wrapped because this method cannot throw them.
		try {
			weave();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String getName() { return "ExampleLoader"; }
	public boolean isValid() { return true; }
	public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
	public IClassProvider getClassProvider() { return null; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public InputStream getResourceAsStream(String name) { return resource(name); }
	public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
	public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }

	public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws IOException {
		ClassNode node = new ClassNode();
		// runTransformers is not used: nodes always come from the unwoven classpath bytes, parsed
		// with the given ASM flags.
		new ClassReader(read(name)).accept(node, flags);
		return node;
	}

	public IPropertyKey resolveKey(String name) { return new Key(name); }
	public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
	public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
	/**
	 * Unchecked cast: a stored value of another type fails only where the caller uses it.
	 */
	public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
	public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }

}
