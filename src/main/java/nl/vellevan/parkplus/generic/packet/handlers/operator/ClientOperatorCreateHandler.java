/*
 * Writes panel text sent by a client to a file under the plugin's data folder. Template panels go
 * to panels/templates. Other panels belong to the attraction named by the file name without its
 * .json suffix: its old .yml panel in panels/<region> is deleted, then the new file is written
 * into that same region folder. Before writing, isInside checks that the resolved file stays
 * inside its target folder.
 */
package nl.vellevan.parkplus.generic.packet.handlers.operator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.packet.objects.PayloadHandler;
import nl.vellevan.parkplus.generic.packet.payloads.operator.ClientOperatorCreatePayload;

public class ClientOperatorCreateHandler extends PayloadHandler<ClientOperatorCreatePayload> {

    @Override
    public void onReceive(ClientOperatorCreatePayload payload) {

        // Get file path
        String path = payload.getFileName();
        String folder;

        // Resolve path
        if (payload.isTemplate()) {
            folder = "panels/templates";
            path = folder + "/" + path;
        } else {

            // Get attraction
            Attraction attraction = ParkPlus.get(AttractionService.class)
                    .getAttraction(path.replace(".json", ""));

            if (attraction == null) {
                return;
            }

            // Remove old config
            try {
                // Any IO failure other than a missing file aborts the whole write and leaves the
                // old panel in place.
                Files.deleteIfExists(
                        Paths.get(ParkPlus.getInstance().getInvoker().getDataFolder().getPath(),
                                "panels/" + attraction.getRegionID() + "/" + attraction.getID() + ".yml"));
            } catch (NoSuchFileException ignore) {
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            folder = "panels/" + attraction.getRegionID();
            path = folder + "/" + path;
        }

        // Get operator panel file
        File base = new File(ParkPlus.getInstance().getInvoker().getDataFolder(), folder);
        File file = new File(ParkPlus.getInstance().getInvoker().getDataFolder(), path);
        if (!isInside(base, file)) {
            return;
        }

        // Write data
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(payload.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Check that a file lies within the given folder
    private static boolean isInside(File base, File file) {
        Path basePath = base.toPath().toAbsolutePath().normalize();
        Path filePath = file.toPath().toAbsolutePath().normalize();
        // Normalizing removes . and .. segments before the prefix test. For example, base
        // panels/r1 with file name ../r2/x.json normalizes to panels/r2/x.json, which fails the
        // test. The equality test rejects an empty file name that resolves to the folder itself.
        return filePath.startsWith(basePath) && !filePath.equals(basePath);
    }

}
