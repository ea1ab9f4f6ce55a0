// Test stand-ins: the Firebase Realtime Database (firebase-server on port 5000)
// and the "recent rewards" HTTP API (rewards-api.example -> 127.0.0.1:80,
// POST /get/getJson.php?pkgid=...), which lists the payment requests in the DB.
const http = require('http');
const FirebaseServer = require('firebase-server');

const db = new FirebaseServer(5000, 'localhost', {});

function rewards(data) {
  const list = [];
  for (const user of Object.values((data && data.users) || {})) {
    if (!user || typeof user.pymnts !== 'object' || !user.pymnts) continue;
    for (const [date, amount] of Object.entries(user.pymnts)) {
      list.push({ name: user.mobile, country: date, city: amount });
    }
  }
  return list.length ? { status: 'true', data: list }
    : { status: 'false', message: 'No withdrawal requests yet' };
}

const api = http.createServer((req, res) => {
  const path = req.url.split('?')[0];
  console.log(`rewards: ${req.method} ${req.url}`);
  req.resume();
  const send = (code, body) => {
    res.writeHead(code, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify(body));
  };
  if (path !== '/get/getJson.php') return send(404, { status: 'false', message: 'Not found' });
  db.getValue().then((data) => send(200, rewards(data)),
    (err) => send(500, { status: 'false', message: String(err) }));
});
api.listen(80, '127.0.0.1', () => console.log('rewards stand-in on 127.0.0.1:80'));

function stop(sig) {
  console.log(`${sig}: stopping`);
  api.close();
  db.close().then(() => process.exit(0), () => process.exit(0));
  setTimeout(() => process.exit(0), 2000).unref();
}
process.on('SIGTERM', () => stop('SIGTERM'));
process.on('SIGINT', () => stop('SIGINT'));
