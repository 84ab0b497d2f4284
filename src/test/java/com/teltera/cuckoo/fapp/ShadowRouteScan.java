/*
 * Stands in under Robolectric for ARouter's ClassUtils.getFileNameByPackageName, so route classes
 * are found on the JVM class path. Every class-path root that holds the package directory is
 * searched, either as a folder or inside a jar. The fully qualified names of the classes directly
 * in that package are returned.
 */
package com.teltera.cuckoo.fapp;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;

/**
 * The host's part of ARouter's start: on a device ARouter lists its generated route classes by
 * scanning the APK's dex files, which a JVM has not; here they are listed from the class path.
 */
@Implements(ClassUtils.class)
public class ShadowRouteScan {
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        // Class-path resources are addressed with slashes, not dots.
        String dir = packageName.replace('.', '/');
        // getResources gives one URL per class-path root holding the directory, so classes split
        // over several roots are all gathered; the set drops duplicates.
        Enumeration<URL> urls = ShadowRouteScan.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // list() returns null when the path cannot be read as a directory, and that case
                // yields no names.
                String[] files = new File(url.toURI()).list();
                for (String f : files == null ? new String[0] : files) {
                    // Strips the six characters of ".class": Foo.class in package p becomes p.Foo.
                    if (f.endsWith(".class")) names.add(packageName + "." + f.substring(0, f.length() - 6));
                }
            } else if ("jar".equals(url.getProtocol())) {
                for (Enumeration<JarEntry> e = ((JarURLConnection) url.openConnection()).getJarFile().entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    // Keeps only entries directly in the package: no slash after the package
                    // prefix, so subpackages are skipped.
                    if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
                        names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }
}
