// Stand-in for Fabric Loader's client launcher: reads fabric.mod.json, weaves the mod's mixins into their targets as they load, starts the game.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.*;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.*;

import static org.objectweb.asm.Opcodes.*;

public final class KnotClient {
    private static final String CALLBACK_INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";

    public static void main(String[] args) throws Exception {
        ClassLoader app = KnotClient.class.getClassLoader();
        JsonObject mod = json(app, "fabric.mod.json");
        Map<String, List<ClassNode>> mixins = new HashMap<>();
        for (JsonElement config : array(mod, "mixins")) {
            JsonObject json = json(app, config.getAsString());
            String pkg = json.get("package").getAsString().replace('.', '/');
            for (String key : List.of("mixins", "client")) {
                for (JsonElement name : array(json, key)) {
                    ClassNode mixin = node(read(app, pkg + "/" + name.getAsString() + ".class"));
                    List<Type> targets = value(annotation(mixin.visibleAnnotations, mixin.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;"), "value");
                    mixins.computeIfAbsent(targets.get(0).getInternalName(), k -> new ArrayList<>()).add(mixin);
                }
            }
        }
        Map<String, List<String>> entrypoints = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : (mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject()).entrySet()) {
            List<String> classes = new ArrayList<>();
            entry.getValue().getAsJsonArray().forEach(c -> classes.add(c.getAsString()));
            entrypoints.put(entry.getKey(), classes);
        }
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        Loader loader = new Loader(app, mixins);
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        try {
            Class<?> fabricLoader = loader.loadClass("net.fabricmc.loader.api.FabricLoader");
            Object instance = fabricLoader.getMethod("getInstance").invoke(null);
            fabricLoader.getMethod("setMod", String.class, Map.class).invoke(instance, mod.get("id").getAsString(), entrypoints);
            thread.setContextClassLoader(loader);
            loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception cause) throw cause;
            if (e.getCause() instanceof Error cause) throw cause;
            throw e;
        } finally {
            thread.setContextClassLoader(previous);
        }
    }

    private static byte[] read(ClassLoader app, String path) throws IOException {
        try (InputStream in = app.getResourceAsStream(path)) {
            if (in == null) throw new FileNotFoundException(path + " is not on the classpath");
            return in.readAllBytes();
        }
    }

    private static JsonObject json(ClassLoader app, String path) throws IOException {
        return JsonParser.parseString(new String(read(app, path), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonArray array(JsonObject json, String key) {
        return json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
    }

    private static ClassNode node(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        return node;
    }

    private static AnnotationNode annotation(List<AnnotationNode> visible, List<AnnotationNode> invisible, String desc) {
        List<AnnotationNode> all = new ArrayList<>(visible == null ? List.of() : visible);
        all.addAll(invisible == null ? List.of() : invisible);
        return all.stream().filter(a -> a.desc.equals(desc)).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T value(AnnotationNode annotation, String name) {
        for (int i = 0; i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(name)) return (T) annotation.values.get(i + 1);
        }
        return null;
    }

    private static byte[] weave(byte[] bytes, List<ClassNode> mixins) {
        ClassNode target = node(bytes);
        for (ClassNode mixin : mixins) {
            for (MethodNode handler : mixin.methods) {
                AnnotationNode inject = annotation(handler.visibleAnnotations, handler.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/Inject;");
                AnnotationNode redirect = annotation(handler.visibleAnnotations, handler.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/Redirect;");
                if (inject == null && redirect == null) continue;
                String method = KnotClient.<List<String>>value(inject != null ? inject : redirect, "method").get(0);
                String call = redirect == null ? null : value(value(redirect, "at"), "target");
                MethodInsnNode invoke = new MethodInsnNode(INVOKESPECIAL, target.name, handler.name, handler.desc, false);
                for (MethodNode m : target.methods) {
                    if (!m.name.equals(method)) continue;
                    if (inject != null) {
                        InsnList head = new InsnList();
                        head.add(new VarInsnNode(ALOAD, 0));
                        head.add(new TypeInsnNode(NEW, CALLBACK_INFO));
                        head.add(new InsnNode(DUP));
                        head.add(new LdcInsnNode(method));
                        head.add(new InsnNode(ICONST_0));
                        head.add(new MethodInsnNode(INVOKESPECIAL, CALLBACK_INFO, "<init>", "(Ljava/lang/String;Z)V", false));
                        head.add(invoke.clone(null));
                        m.instructions.insert(head);
                        continue;
                    }
                    for (AbstractInsnNode insn : m.instructions.toArray()) {
                        if (insn instanceof MethodInsnNode site && call.equals("L" + site.owner + ";" + site.name + site.desc)) {
                            m.instructions.insertBefore(site, new VarInsnNode(ALOAD, 0));
                            m.instructions.insertBefore(site, new InsnNode(SWAP));
                            m.instructions.set(site, invoke.clone(null));
                        }
                    }
                }
                target.methods.add(copy(handler, mixin.name, target.name));
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        target.accept(writer);
        return writer.toByteArray();
    }

    private static MethodNode copy(MethodNode handler, String from, String to) {
        MethodNode copy = new MethodNode(handler.access, handler.name, handler.desc, handler.signature, handler.exceptions.toArray(new String[0]));
        handler.accept(copy);
        for (AbstractInsnNode insn : copy.instructions) {
            if (insn instanceof MethodInsnNode m && m.owner.equals(from)) m.owner = to;
            if (insn instanceof FieldInsnNode f && f.owner.equals(from)) f.owner = to;
            if (insn instanceof TypeInsnNode t && t.desc.equals(from)) t.desc = to;
            if (insn instanceof FrameNode f) {
                if (f.local != null) f.local.replaceAll(o -> from.equals(o) ? to : o);
                if (f.stack != null) f.stack.replaceAll(o -> from.equals(o) ? to : o);
            }
        }
        if (copy.localVariables != null) copy.localVariables.forEach(v -> v.desc = v.desc.equals("L" + from + ";") ? "L" + to + ";" : v.desc);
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

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            byte[] bytes;
            try {
                bytes = read(app, name.replace('.', '/') + ".class");
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
            List<ClassNode> woven = mixins.get(name.replace('.', '/'));
            if (woven != null) bytes = weave(bytes, woven);
            return defineClass(name, bytes, 0, bytes.length);
        }

        @Override
        protected URL findResource(String name) {
            return app.getResource(name);
        }

        @Override
        protected Enumeration<URL> findResources(String name) throws IOException {
            return app.getResources(name);
        }
    }
}
