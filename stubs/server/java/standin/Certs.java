// Stand-in for the public weather and geocoding HTTP APIs the app calls (OpenWeatherMap, WeatherAPI.com,
// AccuWeather, HERE, Weatherbit, Tomorrow.io, Dramevex, LocationIQ, MET Norway, NWS, WeatherKit, WAQI,
// RainViewer, Weather Unlocked): the self-signed certificate the stand-in server shows for all their hosts.
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

/**
 * Makes (once, then reuses) a key and a self-signed certificate naming every served host, kept in
 * DIR/server.p12; writes DIR/truststore.p12 with the certificate and DIR/server.pem for curl.
 * The certificate is built with Bouncy Castle's ASN.1 classes (bcprov) and signed with the JDK.
 */
final class Certs {
    private static final String ALIAS = "standin";
    private final PrivateKey key;
    private final X509Certificate cert;

    private Certs(PrivateKey key, X509Certificate cert) {
        this.key = key;
        this.cert = cert;
    }

    static Certs prepare(Path dir, List<String> hosts) throws IOException, GeneralSecurityException {
        Files.createDirectories(dir);
        char[] pw = Engine.STORE_PASSWORD.toCharArray();
        Path serverStore = dir.resolve("server.p12");
        Certs c = null;
        if (Files.isRegularFile(serverStore)) {
            try (InputStream in = Files.newInputStream(serverStore)) {
                KeyStore ks = KeyStore.getInstance("PKCS12");
                ks.load(in, pw);
                X509Certificate old = (X509Certificate) ks.getCertificate(ALIAS);
                PrivateKey k = (PrivateKey) ks.getKey(ALIAS, pw);
                if (old != null && k != null && covers(old, hosts) && old.getNotAfter().after(new Date(System.currentTimeMillis() + 86_400_000L))) {
                    c = new Certs(k, old);
                }
            } catch (IOException | GeneralSecurityException e) {
                c = null; // unreadable: make a new one
            }
        }
        if (c == null) {
            c = make(hosts);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setKeyEntry(ALIAS, c.key, pw, new Certificate[] {c.cert});
            Engine.writeIfChanged(serverStore, store(ks, pw));
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry(ALIAS, c.cert);
        Path trustFile = dir.resolve("truststore.p12");
        if (!sameTrust(trustFile, c.cert, pw)) Engine.writeIfChanged(trustFile, store(trust, pw));
        String pem = "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(c.cert.getEncoded())
                + "\n-----END CERTIFICATE-----\n";
        Engine.writeIfChanged(dir.resolve("server.pem"), pem.getBytes(StandardCharsets.US_ASCII));
        return c;
    }

    private static boolean sameTrust(Path file, X509Certificate cert, char[] pw) {
        if (!Files.isRegularFile(file)) return false;
        try (InputStream in = Files.newInputStream(file)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pw);
            return ks.size() == 1 && cert.equals(ks.getCertificate(ALIAS));
        } catch (IOException | GeneralSecurityException e) {
            return false;
        }
    }

    private static byte[] store(KeyStore ks, char[] pw) throws IOException, GeneralSecurityException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ks.store(out, pw);
        return out.toByteArray();
    }

    private static boolean covers(X509Certificate c, List<String> hosts) throws GeneralSecurityException {
        Collection<List<?>> san = c.getSubjectAlternativeNames();
        Set<String> names = new HashSet<>();
        if (san != null) for (List<?> e : san) if (((Integer) e.get(0)) == 2) names.add((String) e.get(1));
        return names.containsAll(hosts);
    }

    /**
     * The certificate is self-signed, where the real services present certificates issued by
     * public certificate authorities, so a client accepts it only by trusting truststore.p12 or
     * server.pem.
     */
    private static Certs make(List<String> hosts) throws IOException, GeneralSecurityException {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048, new SecureRandom());
        KeyPair kp = kpg.generateKeyPair();
        long now = System.currentTimeMillis();
        AlgorithmIdentifier alg = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
        X500Name name = new X500Name("CN=Stand-in weather and geocoding APIs, O=Test only");
        V3TBSCertificateGenerator g = new V3TBSCertificateGenerator();
        g.setSerialNumber(new ASN1Integer(BigInteger.valueOf(now)));
        g.setSignature(alg);
        g.setIssuer(name);
        g.setSubject(name);
        g.setStartDate(new Time(new Date(now - 86_400_000L)));
        g.setEndDate(new Time(new Date(now + 3650L * 86_400_000L)));
        g.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(kp.getPublic().getEncoded()));
        List<GeneralName> names = new ArrayList<>();
        for (String h : hosts) names.add(new GeneralName(GeneralName.dNSName, h));
        names.add(new GeneralName(GeneralName.dNSName, "localhost"));
        names.add(new GeneralName(GeneralName.iPAddress, "127.0.0.1"));
        ExtensionsGenerator ext = new ExtensionsGenerator();
        ext.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(names.toArray(new GeneralName[0])));
        ext.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
        ext.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_serverAuth));
        g.setExtensions(ext.generate());
        TBSCertificate tbs = g.generateTBSCertificate();
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(kp.getPrivate());
        sig.update(tbs.getEncoded(ASN1Encoding.DER));
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(tbs);
        v.add(alg);
        v.add(new DERBitString(sig.sign()));
        byte[] der = new DERSequence(v).getEncoded(ASN1Encoding.DER);
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));
        return new Certs(kp.getPrivate(), cert);
    }

    SSLContext serverContext() throws GeneralSecurityException, IOException {
        char[] pw = Engine.STORE_PASSWORD.toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry(ALIAS, key, pw, new Certificate[] {cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        // The JDK's own TLS provider, whatever providers a test framework has put first.
        SSLContext ctx;
        try {
            ctx = SSLContext.getInstance("TLS", "SunJSSE");
        } catch (GeneralSecurityException e) {
            ctx = SSLContext.getInstance("TLS");
        }
        ctx.init(kmf.getKeyManagers(), null, new SecureRandom());
        return ctx;
    }
}
