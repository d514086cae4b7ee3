// Stand-in for Fabric Loader's client launcher: reads fabric.mod.json, weaves the mod's mixins into their targets as they load, starts the game.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.*;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

import static org.objectweb.asm.Opcodes.*;

public final class KnotClient {
    private static final String CALLBACK_INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private static final String INJECTION = "Lorg/spongepowered/asm/mixin/injection/";

    public static void main(String[] args) throws Exception {
        ClassLoader app = KnotClient.class.getClassLoader();
        // Reads a single fabric.mod.json from the classpath, whereas Knot discovers every mod on
        // the classpath and in the mods folder.
        JsonObject mod = json(app, "fabric.mod.json");
        Map<String, List<ClassNode>> mixins = new HashMap<>();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject json = json(app, config.getAsString());
            for (String side : List.of("mixins", "client")) {
                for (JsonElement name : json.has(side) ? json.getAsJsonArray(side) : new JsonArray()) {
                    ClassNode mixin = node(read(app, json.get("package").getAsString().replace('.', '/') + "/" + name.getAsString() + ".class"));
                    List<Type> targets = value(annotation(mixin.visibleAnnotations, mixin.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;"), "value");
                    // Only the first @Mixin target receives the mixin, whereas Mixin applies it to
                    // every listed target.
                    mixins.computeIfAbsent(targets.get(0).getInternalName(), k -> new ArrayList<>()).add(mixin);
                }
            }
        }
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        Loader loader = new Loader(app, mixins);
        ClassLoader previous = Thread.currentThread().getContextClassLoader();
        try {
            Class<?> fabricLoader = loader.loadClass("net.fabricmc.loader.api.FabricLoader");
            fabricLoader.getMethod("setMod", String.class, Map.class).invoke(fabricLoader.getMethod("getInstance").invoke(null),
                    mod.get("id").getAsString(), new Gson().fromJson(mod.get("entrypoints"), Map.class));
            Thread.currentThread().setContextClassLoader(loader);
            loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception cause ? cause : e;
        } finally {
            Thread.currentThread().setContextClassLoader(previous);
        }
    }

    private static byte[] read(ClassLoader app, String path) throws IOException {
        try (InputStream in = app.getResourceAsStream(path)) {
            if (in == null) throw new FileNotFoundException(path);
            return in.readAllBytes();
        }
    }

    private static JsonObject json(ClassLoader app, String path) throws IOException {
        return JsonParser.parseString(new String(read(app, path), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static ClassNode node(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        return node;
    }

    private static AnnotationNode annotation(List<AnnotationNode> visible, List<AnnotationNode> invisible, String desc) {
        return java.util.stream.Stream.of(visible, invisible).filter(Objects::nonNull).flatMap(List::stream)
                .filter(a -> a.desc.equals(desc)).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T value(AnnotationNode annotation, String name) {
        return (T) annotation.values.get(annotation.values.indexOf(name) + 1);
    }

    private static byte[] weave(byte[] bytes, List<ClassNode> mixins) {
        ClassNode target = node(bytes);
        for (ClassNode mixin : mixins) {
            for (MethodNode handler : mixin.methods) {
                AnnotationNode inject = annotation(handler.visibleAnnotations, handler.invisibleAnnotations, INJECTION + "Inject;");
                AnnotationNode redirect = annotation(handler.visibleAnnotations, handler.invisibleAnnotations, INJECTION + "Redirect;");
                if (inject == null && redirect == null) continue;
                String method = KnotClient.<List<String>>value(inject != null ? inject : redirect, "method").get(0);
                MethodInsnNode call = new MethodInsnNode(INVOKESPECIAL, target.name, handler.name, handler.desc, false);
                for (MethodNode m : target.methods) {
                    if (!m.name.equals(method)) continue;
                    // Every @Inject lands at the head of each method with the selector's bare
                    // name, whatever its at point or descriptor, with a CallbackInfo built as not
                    // cancellable; Mixin honours all three.
                    if (inject != null) {
                        InsnList head = new InsnList();
                        head.add(new VarInsnNode(ALOAD, 0));
                        head.add(new TypeInsnNode(NEW, CALLBACK_INFO));
                        head.add(new InsnNode(DUP));
                        head.add(new LdcInsnNode(method));
                        head.add(new InsnNode(ICONST_0));
                        head.add(new MethodInsnNode(INVOKESPECIAL, CALLBACK_INFO, "<init>", "(Ljava/lang/String;Z)V", false));
                        head.add(call.clone(null));
                        m.instructions.insert(head);
                        continue;
                    }
                    String site = value(value(redirect, "at"), "target");
                    for (AbstractInsnNode insn : m.instructions.toArray()) {
                        // Every call whose owner, name and descriptor equal the target is
                        // replaced, and any ordinal or slice that Mixin would apply is not read.
                        if (insn instanceof MethodInsnNode invoke && site.equals("L" + invoke.owner + ";" + invoke.name + invoke.desc)) {
                            m.instructions.insertBefore(invoke, new VarInsnNode(ALOAD, 0));
                            m.instructions.insertBefore(invoke, new InsnNode(SWAP));
                            m.instructions.set(invoke, call.clone(null));
                        }
                    }
                }
                // The handler keeps its own name in the target class, whereas Mixin renames the
                // handler methods it merges.
                target.methods.add(copy(handler, mixin.name, target.name));
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        target.accept(writer);
        return writer.toByteArray();
    }

    private static MethodNode copy(MethodNode handler, String from, String to) {
        MethodNode copy = new MethodNode(handler.access, handler.name, handler.desc, handler.signature, null);
        handler.accept(copy);
        for (AbstractInsnNode insn : copy.instructions) {
            if (insn instanceof MethodInsnNode m && m.owner.equals(from)) m.owner = to;
            if (insn instanceof FieldInsnNode f && f.owner.equals(from)) f.owner = to;
            if (insn instanceof TypeInsnNode t && t.desc.equals(from)) t.desc = to;
            if (insn instanceof FrameNode f && f.local != null) f.local.replaceAll(o -> from.equals(o) ? to : o);
            if (insn instanceof FrameNode f && f.stack != null) f.stack.replaceAll(o -> from.equals(o) ? to : o);
        }
        if (copy.localVariables != null) copy.localVariables.forEach(v -> v.desc = v.desc.replace("L" + from + ";", "L" + to + ";"));
        return copy;
    }

    private static final class Loader extends ClassLoader {
        private final ClassLoader app;
        private final Map<String, List<ClassNode>> mixins;

        Loader(ClassLoader app, Map<String, List<ClassNode>> mixins) {
            super(ClassLoader.getPlatformClassLoader());
            this.app = app;
            this.mixins = mixins;
        }

        @Override protected Class<?> findClass(String name) throws ClassNotFoundException {
            try {
                byte[] bytes = read(app, name.replace('.', '/') + ".class");
                List<ClassNode> woven = mixins.get(name.replace('.', '/'));
                if (woven != null) bytes = weave(bytes, woven);
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }

        @Override protected URL findResource(String name) { return app.getResource(name); }

        @Override protected Enumeration<URL> findResources(String name) throws IOException { return app.getResources(name); }
    }
}
